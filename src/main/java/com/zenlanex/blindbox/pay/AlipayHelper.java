package com.zenlanex.blindbox.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands the signed order string to Alipay's SDK on a worker thread and reports the outcome on the
 * main thread: 1 when paid ("9000"), 0 otherwise.
 */
public class AlipayHelper {

    public interface PayResultCallback {
        void onPayResult(int resultStatus);
    }

    public PayResultCallback callback;

    public AlipayHelper(PayResultCallback callback) {
        this.callback = callback;
    }

    public void pay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final int status = "9000".equals(result.get("resultStatus")) ? 1 : 0;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onPayResult(status);
                    }
                });
            }
        }).start();
    }
}
