/*
 * Receives the JPush SDK's results for alias, tag, tag-check and mobile-number operations. Each
 * callback first hands the result to the shared PushCallbackHub singleton, then runs the SDK base
 * handling, then writes a log line.
 */
package com.zenlanex.blindbox.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.push.PushCallbackHub;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {//别名设置结果回调
        // The hub gets the result before the superclass handles it, so hub listeners run even if
        // the base handling fails afterwards.
        PushCallbackHub.getInstance().onAliasResult(context,jPushMessage);
        super.onAliasOperatorResult(context,jPushMessage);
        Log.e("ssss","onAliasOperatorResult");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {//查询标签绑定结果回调
        PushCallbackHub.getInstance().onTagCheckResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context,jPushMessage);
        Log.e("ssss","onTagOperatorResult");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {//手机号码绑定结果回调
        // Same three-step order as the other callbacks: hub, then base class, then log.
        PushCallbackHub.getInstance().onMobileNumberResult(context,jPushMessage);
        super.onMobileNumberOperatorResult(context,jPushMessage);
        Log.e("ssss","onMobileNumberOperatorResult");
    }
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {//设置标签结果回调
        PushCallbackHub.getInstance().onTagResult(context,jPushMessage);
        super.onTagOperatorResult(context,jPushMessage);
        Log.e("ssss","onTagOperatorResult");
    }
}
