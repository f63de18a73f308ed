package app.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import app.util2.Logger;

/**
 * Receives the results of the push service's alias, tag and mobile-number operations from
 * MyJPushMessageReceiver. An error code of 0 means the operation succeeded.
 */
public class PushCallbackHub {
    public static PushCallbackHub instance = new PushCallbackHub();

    public static PushCallbackHub getInstance() {
        return instance;
    }

    public void onAliasResult(Context context, JPushMessage jPushMessage) {
        Logger.logStep("别名设置结果 errorCode=" + jPushMessage.getErrorCode() + ", sequence=" + jPushMessage.getSequence()
                + ", alias=" + jPushMessage.getAlias());
    }

    public void onTagResult(Context context, JPushMessage jPushMessage) {
        Logger.logStep("标签设置结果 errorCode=" + jPushMessage.getErrorCode() + ", sequence=" + jPushMessage.getSequence());
    }

    public void onTagCheckResult(Context context, JPushMessage jPushMessage) {
        Logger.logStep("标签查询结果 errorCode=" + jPushMessage.getErrorCode() + ", sequence=" + jPushMessage.getSequence());
    }

    public void onMobileNumberResult(Context context, JPushMessage jPushMessage) {
        Logger.logStep("手机号码设置结果 errorCode=" + jPushMessage.getErrorCode() + ", sequence=" + jPushMessage.getSequence());
    }
}
