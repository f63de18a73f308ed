// Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk.common): told how a scan ended.
package com.tencent.ocr.sdk.common;

public interface ISDKKitResultListener {
    void onProcessFailed(String errorCode, String message, String requestId);

    /** response: the recognition result JSON; srcBase64Image: the card picture, Base64 */
    void onProcessSucceed(String response, String srcBase64Image, String requestId);
}
