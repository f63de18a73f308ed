// Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk.common): the camera scan and the cloud
// recognition. There is no camera or cloud here, and this recognizes nothing: a test or a run
// places the card to be "scanned" with placeResult (the recognition JSON as the cloud answers it,
// which the screens read into IdCardInfo: {"Name":..,"IdNum":..} for the front side,
// {"ValidDate":..} for the back; and the card picture in Base64); the next scan delivers it to
// onProcessSucceed, and a scan with no card placed (or before initWithConfig) ends in
// onProcessFailed.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    private OcrSDKConfig config;
    private String placedResult;
    private String placedImage;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    /** The card the next scan reads: resultJson as the cloud would answer, base64Image its picture. */
    public synchronized void placeResult(String resultJson, String base64Image) {
        this.placedResult = resultJson;
        this.placedImage = base64Image;
    }

    /**
     * Scans a card of ocrType and answers the listener on the main thread. customConfigUi (the
     * scan screen's looks) is null in every caller here.
     */
    public void startProcessOcr(Activity activity, OcrType ocrType, Object customConfigUi,
                                final ISDKKitResultListener listener) {
        final String requestId = UUID.randomUUID().toString();
        final boolean ready = config != null;
        String result = null;
        String image = null;
        if (ready) {
            synchronized (this) {
                result = placedResult;
                image = placedImage;
                placedResult = null;
                placedImage = null;
            }
        }
        final String card = result;
        final String picture = image;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onProcessFailed("OcrSdk.NotInit", "OCR 未初始化", requestId);
                } else if (card == null) {
                    listener.onProcessFailed("OcrSdk.NoCard", "未识别到卡片", requestId);
                } else {
                    listener.onProcessSucceed(card, picture, requestId);
                }
            }
        });
    }

    public void release() {
        config = null;
    }
}
