// Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk.common): the account keys and the default
// scan settings given to OcrSDKKit.initWithConfig.
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {
    public final String secretId;
    public final String secretKey;
    public final String tempToken;
    public final OcrType ocrType;
    public final OcrModeType modeType;

    OcrSDKConfig(Builder builder) {
        this.secretId = builder.secretId;
        this.secretKey = builder.secretKey;
        this.tempToken = builder.tempToken;
        this.ocrType = builder.ocrType;
        this.modeType = builder.modeType;
    }

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder(secretId, secretKey, tempToken);
    }

    public static class Builder {
        private final String secretId;
        private final String secretKey;
        private final String tempToken;
        private OcrType ocrType;
        private OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;

        Builder(String secretId, String secretKey, String tempToken) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.tempToken = tempToken;
        }

        public Builder ocrType(OcrType ocrType) {
            this.ocrType = ocrType;
            return this;
        }

        public Builder setModeType(OcrModeType modeType) {
            this.modeType = modeType;
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig(this);
        }
    }
}
