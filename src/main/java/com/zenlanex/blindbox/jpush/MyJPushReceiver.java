/*
 * Receives JPush broadcasts and branches on the intent action. Every broadcast is first logged
 * with its extras flattened by formatBundle. Registration is logged. Custom messages are parsed
 * into a local notification and/or a dialog. Received notifications are logged, opened
 * notifications are passed to PushNotifier, and connection changes are saved through SpHelper
 * under the key "network".
 */
package com.zenlanex.blindbox.jpush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.zenlanex.blindbox.base.MyApplication;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.push.PushNotifier;
import app.util2.Logger;
import app.util2.SpHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {

    /**
     * Flattens a bundle into one log string, a line per key, reading each key with the type it
     * carries. For example, an extra of {"a":"1","b":"2"} adds one line per JSON key, "[a - 1]"
     * and then "[b - 2]".
     */
    @SuppressLint("NewApi")
    public static String formatBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + "==, value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + "==, value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string adds nothing for that key, and the loop moves on to the
                // next key.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Logger.logStep("This message has no Extra data");
                    continue;
                }
                try {
                    // If the text is not valid JSON, the constructor throws before anything is
                    // appended, so that key adds no line and only the error is logged.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.logStep("Get message extra JSON error!");
                }
            } else {
                // Bundle.getString returns null for a value stored as another type, so such keys
                // print as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    // 处理通知点击
    public final void handleNotificationOpened(Context context, Bundle bundle) {
        // The raw extra JSON string is passed on together with the whole bundle, so PushNotifier
        // can read either form.
        String extrasAll = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Logger.logStep("openNotification  extrasAll==" + extrasAll);
        PushNotifier.openNotification(context, extrasAll, bundle);
    }

    public final void handleCustomMessage(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_MESSAGE);
         Logger.logStep("extras==>"+extras);
        try {
            // A null or empty message does nothing at all.
            if (!(extras == null || extras.length() <= 0)) {
                JSONObject json = new JSONObject(extras);
                // getString throws when a key is absent, so the four keys the message acts on (type,
                // msg, show_notify, show_dialog) must be present. Otherwise nothing is shown and
                // the exception is only printed. reboot_app and enterprise_id may be absent.
                Logger.logStep("type==" + json.getString("type"));
                Logger.logStep("msg==" + json.getString("msg"));
                Logger.logStep("show_notify==" + json.getString("show_notify"));

                String type = json.getString("type");
                String show_notify = json.getString("show_notify"); //1是显示通知栏
                String msg = json.getString("msg");              //文字消息
                String show_dialog = json.getString("show_dialog"); //是否弹窗
                String reboot_app = json.optString("reboot_app");
                String enterprise_id = json.optString("enterprise_id");

                //收到通知栏消息
                if (show_notify.equals("1")) {
                    JPushLocalNotification ln = new JPushLocalNotification();
                    ln.setBuilderId(0);
                    ln.setTitle("");
                    ln.setContent(msg);
                    ln.setBroadcastTime(System.currentTimeMillis());
                    ln.setExtras(extras);
                    // The application context is used so the notification is not tied to this
                    // short-lived broadcast context.
                    JPushInterface.addLocalNotification(context.getApplicationContext(), ln);
                }
                //是否弹窗
                if (show_dialog.equals("1")) {
                    // This check is independent of the notification check, so one message can
                    // produce both. The callback ignores which button was chosen. A dialog needs a
                    // screen: it shows on the one in front (none in front, nothing shows).
                    Activity front = MyApplication.getInstance().resumedActivity;
                    new MessageDialog(front != null ? front : context, msg, "隐藏", "确定", new BaseDialog.ChoiceCallback() {
                        @Override
                        public void onChoice(int choice) {
                        }
                    }).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 打印通知内容
    public final void logNotificationContent(Context context, Bundle bundle) {
        Logger.logStep("title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Logger.logStep("message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        Logger.logStep("extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // formatBundle runs on every broadcast, whatever its action, before any branch is chosen.
        Logger.logStep("onReceive111 - " + intent.getAction() + ", extras111: " + formatBundle(bundle));

        // equals is called on the constant, so a null action falls through to the last branch
        // instead of throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册成功
            Logger.logStep("JPush用户注册成功==》" + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.logStep("接受到推送下来的自定义消息");
            handleCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//收到推送
            Logger.logStep("接受到推送下来的通知");
            logNotificationContent(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//通知点击
            Logger.logStep("用户点击打开了通知");
            handleNotificationOpened(context, bundle);
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // A missing extra counts as disconnected, and the flag is saved as the text "true" or
            // "false".
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            SpHelper.putString(context, "network", connected + ""); //将结果保存到本地
        } else {
            Logger.logStep("Unhandled intent - " + intent.getAction());
        }
    }


}
