// Stand-in for Alipay's SDK (com.alipay.sdk.app): the payment call. No Alipay app or server is
// here, so a payment is never made: every order answers "4000" (failed), unless test code has set
// paidForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * For tests only: set from test code to have payV2 answer "9000" (paid). The app never sets
     * it.
     */
    public static volatile boolean paidForTests = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order string. Answers a map with "resultStatus" ("9000" paid, "6001"
     * cancelled, "4000" failed), "result" and "memo". Blocks; call it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单支付失败");
        }
        return result;
    }
}
