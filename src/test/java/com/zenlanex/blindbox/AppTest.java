package com.zenlanex.blindbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.ui.activity.MainActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.NoticeDialog;
import app.dialog.PasswordDialog;
import app.net2.ApiUrls;
import app.util2.SpHelper;
import app.util2.TimeUtils;
import app.util2.UserSession;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ShopServer;

/**
 * Runs the app in Robolectric against the backend stand-in, started fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String MOBILE = "13800000000";
    public ShopServer server;
    public MyApplication app;

    @Before
    public void startServer() {
        server = ShopServer.start();
        ApiUrls.baseUrl = server.url();
        ApiUrls.backupUrl = server.url();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Rx timers the screens leave running (PlaceOrderaActivity's countdown, HomePresenter's
        // update check) would fire in the next test, touching views whose layout pass then holds
        // back that test's main looper
        Schedulers.shutdown();
        Schedulers.start();
        // the SMS countdown's timer thread would tick on into the next test
        if (TimeUtils.countdownTimer != null) {
            TimeUtils.countdownTimer.cancel();
        }
        // lets ButterKnife's click debounce, shared by all tests, re-arm
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // the session's statics outlive each test's application
        MyApplication.AUTH = "";
        MyApplication.userBean = null;
    }

    /** Idles the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs the seed user in the way LoginActivity leaves the session. */
    public void login() {
        String token = server.tokenFor(MOBILE);
        SpHelper.putString(app, "token", token);
        MyApplication.AUTH = token;
        UserSession.saveUser(app, new com.zenlanex.blindbox.bean.UserBean());
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the app started, opened as the system would. */
    public <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    public <T extends Activity> T next(Class<T> type) {
        return started(type).get();
    }

    /** Home, logged in, once boxes, user, default address (or its absence) and the popup have arrived. */
    public ActivityController<MainActivity> home() {
        login();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).create();
        MainActivity main = home.get();
        AddressListBean none = main.address; // initData's empty bean, replaced by the reply to onResume's request
        home.start().postCreate(null).resume().visible();
        await(() -> main.user != null && main.boxList.size() == 3 && main.address != none
                && ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        return home;
    }

    /**
     * The server's reply envelope to a request as the app sends it, with the seed user's token: a GET
     * when body is null, else a POST of the JSON ("{...}") or form body.
     */
    public JsonObject call(String path, String body) {
        Request.Builder request = new Request.Builder().url(server.url() + path).header("token", server.tokenFor(MOBILE));
        if (body != null) {
            request.post(RequestBody.create(MediaType.get(body.startsWith("{") ? "application/json"
                    : "application/x-www-form-urlencoded"), body));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data of a call the server must take (errno 0), or null when it is not an object. */
    public JsonObject ok(String path, String body) {
        JsonObject reply = call(path, body);
        assertEquals(reply.toString(), "0", reply.get("errno").getAsString());
        JsonElement data = reply.get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    /** Buys and pays (wallet) num of a box for the seed user through the server's own calls; the order id. */
    public int buyBox(int box, int num) {
        JsonObject order = ok("api/blindbox/createOrder", "{\"blindbox_id\":" + box + ",\"num\":" + num + ",\"address_id\":1}");
        ok("addons/shopro/pay/prepay", "order_sn=" + order.get("order_sn").getAsString() + "&payment=wallet&trade_pwd=123456");
        return order.get("id").getAsInt();
    }

    /** The row at the adapter position, after laying the list out tall enough for every row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with this id in that row. */
    public static View row(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Types the digits on the keypad of the newest pay password dialog showing (keys 1-9, blank, 0, delete). */
    public static void typePin(String digits) {
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PasswordDialog && d.isShowing()));
        View keypad = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PasswordDialog && d.isShowing())
                .reduce((older, newer) -> newer).get().findViewById(R.id.customNumKeyView);
        for (char c : digits.toCharArray()) {
            keypad.findViewWithTag(c == '0' ? 10 : c - '1').performClick();
        }
    }
}
