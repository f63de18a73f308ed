package com.zenlanex.blindbox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenlanex.blindbox.base.MyApplication;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.net2.ApiUrls;
import app.util2.SpHelper;
import app.util2.UserSession;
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
}
