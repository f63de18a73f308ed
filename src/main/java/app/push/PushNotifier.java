package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.activity.SystemNewsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;

/**
 * Opens the screen a tapped notification names. The extras are the custom message JSON that
 * MyJPushReceiver put into the notification: "type" "notice" opens the news list, "order" the
 * order list, anything else (or no extras) the home screen. "reboot_app" "1" starts the app over
 * on that screen, clearing what was open.
 */
public class PushNotifier {

    public static void openNotification(Context context, String extras, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        boolean restart = false;
        if (extras != null && !extras.isEmpty()) {
            try {
                JSONObject json = new JSONObject(extras);
                String type = json.optString("type");
                if ("notice".equals(type)) {
                    intent = new Intent(context, SystemNewsActivity.class);
                } else if ("order".equals(type)) {
                    intent = new Intent(context, MyOrderActivity.class).putExtra("mid", 0).putExtra("type", "all");
                }
                restart = "1".equals(json.optString("reboot_app"));
            } catch (JSONException e) {
                Logger.logStep("Get message extra JSON error!");
            }
        }
        // Started from a receiver, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (restart) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }
}
