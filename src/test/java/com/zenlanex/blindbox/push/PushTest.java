/*
 * Sends JPush broadcasts to the app's own package and checks how its receivers respond. Custom
 * messages post a notification and/or a dialog according to their show_notify and show_dialog
 * flags, and tapping a notification opens the screen its type names. Connection changes are stored
 * in preferences, and alias results are logged under the tag ssss. XService is declared for the
 * push service's action. Every broadcast goes through broadcast, which idles the main looper so
 * receivers and any dialogs they post have run before the asserts.
 */
package com.zenlanex.blindbox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.jpush.XService;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.activity.SystemNewsActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JCommonService;

import app.dialog.NoticeDialog;
import app.util2.SpHelper;

public class PushTest extends AppTest {

    void broadcast(Intent intent) {
        // setPackage restricts delivery to this app's receivers.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Runs the queued main-thread work so the receiver has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the message JSON with the four fields under test; reboot_app and enterprise_id are
     * fixed at "0" and "1", and the flags are the strings "1" or "0".
     */
    void message(String type, String msg, String notify, String dialog) {
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
                "{\"type\":\"" + type + "\",\"msg\":\"" + msg + "\",\"show_notify\":\"" + notify
                        + "\",\"show_dialog\":\"" + dialog + "\",\"reboot_app\":\"0\",\"enterprise_id\":\"1\"}"));
    }

    /**
     * Finds a posted notification by its content text; returns null when none matches, so
     * posted(...).contentIntent then throws a NullPointerException.
     */
    Notification posted(String text) {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (text.equals(shadowOf(n).getContentText().toString())) return n;
        }
        return null;
    }

    int notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void customMessagesNotifyOrAskAsFlaggedAndATapOpensWhatTheyName() throws Exception {
        open(MainActivity.class, new Intent()); // the dialogs show on the screen in front
        await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog); // its popup, before any message
        Dialog before = ShadowDialog.getLatestDialog();
        message("notice", "新公告上线", "1", "0");
        assertEquals(1, notifications());
        // show_notify 1 with show_dialog 0 posts only a notification; the latest dialog is still
        // the popup.
        assertSame(before, ShadowDialog.getLatestDialog());

        message("order", "订单已发货", "1", "1");
        assertEquals(2, notifications());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("订单已发货", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The message dialog hides its cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());

        message("notice", "只弹窗", "0", "1");
        // show_notify 0 adds no notification, yet the dialog still shows.
        assertEquals(2, notifications());
        assertEquals("只弹窗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());

        // a message without all its fields shows nothing
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":\"notice\",\"msg\":\"缺字段\",\"show_notify\":\"1\"}"));
        assertEquals(2, notifications());

        // Sends the notification's PendingIntent as a tap would; idling then lets the started
        // activity be recorded.
        posted("新公告上线").contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemNewsActivity.class.getName(), opened.getComponent().getClassName());

        posted("订单已发货").contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), opened.getComponent().getClassName());
        // An order notification opens the order list with type all.
        assertEquals("all", opened.getStringExtra("type"));
        // The flag an activity start needs when it does not come from an existing activity's task.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void connectionChangesAreStoredAliasResultsReachTheHubAndXServiceRuns() {
        broadcast(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
        // The connection flag is stored as the string "true" or "false".
        assertEquals("true", SpHelper.getString(app, "network"));
        broadcast(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
        assertEquals("false", SpHelper.getString(app, "network"));

        JPushInterface.setAlias(app, 7, MOBILE);
        JPushInterface.deleteAlias(app, 8);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> hub = ShadowLog.getLogsForTag("ssss").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("别名设置结果")).collect(Collectors.toList());
        // Each result is logged with its sequence, 7 and 8, and deleting the alias reports
        // alias=null.
        assertEquals(List.of("别名设置结果 errorCode=0, sequence=7, alias=" + MOBILE,
                "别名设置结果 errorCode=0, sequence=8, alias=null"), hub);

        // declared for the push service's action, bound by the start-up's JPushInterface.init
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent(JCommonService.ACTION).setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        assertEquals(XService.class.getName(), services.get(0).serviceInfo.name);
        // Exactly one bound service connection exists after start-up.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        XService service = Robolectric.setupService(XService.class);
        // onBind returns null when XService is bound for this action.
        assertNull(service.onBind(new Intent(JCommonService.ACTION)));
    }
}
