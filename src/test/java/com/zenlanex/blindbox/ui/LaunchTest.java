/*
 * Follows launch from OpenActivity to SplashActivity through the consent dialog, the runtime
 * permissions and the "first" preference. Accepting with permissions granted sets "first" to "1"
 * and reaches MainActivity with three boxes. Refusing finishes the splash, starts nothing and
 * brings a new consent dialog on the next launch. Accepting with nothing granted shows a failure
 * toast and starts only the permission request. A later launch with "first" already "1" and
 * permissions granted shows no dialog and opens MainActivity.
 */
package com.zenlanex.blindbox.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.OpenActivity;
import com.zenlanex.blindbox.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util2.SpHelper;

public class LaunchTest extends AppTest {

    /**
     * Opening OpenActivity must start SplashActivity, and that started splash is what is returned.
     */
    SplashActivity splash() {
        open(OpenActivity.class, new Intent());
        return next(SplashActivity.class);
    }

    @Test
    public void firstLaunchGoesThroughConsentAndPermissionsToTheBoxes() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        splash();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.confirm).performClick();

        await(() -> "1".equals(SpHelper.getString(app, "first")));
        // The one-element array lets the lambda below read the activity through a final local.
        MainActivity[] main = new MainActivity[1];
        // MainActivity is started only after the consent and permission steps finish, so the test
        // waits for a started intent before taking it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        main[0] = next(MainActivity.class);
        await(() -> !main[0].boxList.isEmpty());
        // The home box list and its pager both hold the three boxes the server offers.
        assertEquals(3, main[0].boxList.size());
        assertEquals(3, main[0].pagerAdapter.getCount());
    }

    @Test
    public void refusingTheConsentClosesTheAppAndAsksAgainNextLaunch() {
        SplashActivity splash = splash();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.cancel).performClick();

        assertTrue(splash.isFinishing());
        assertEquals("", SpHelper.getString(app, "first"));
        // A null result means the refusal started no intent at all, not even the permission
        // request.
        assertTrue(shadowOf(app).getNextStartedActivity() == null); // no permission request
        splash();
        // A different dialog instance shows consent was asked again on this launch.
        assertTrue(ShadowDialog.getLatestDialog() != consent);
    }

    @Test
    public void deniedPermissionKeepsTheSplashAndSecondLaunchSkipsTheDialog() {
        open(OpenActivity.class, new Intent());
        // The controller is kept so the screen can be paused and resumed below.
        ActivityController<SplashActivity> splash = started(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // the system's permission dialog pauses the screen; nothing was granted
        splash.pause().resume();
        assertEquals("无法获取权限，应用初始化失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpHelper.getString(app, "first"));
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            // The loop drains every queued intent; a screen start would carry a component, so only
            // componentless intents (the permission request) may appear.
            assertTrue(started.getComponent() == null); // only the permission request
        }

        // Setting "first" to "1" here marks consent as already given before the second launch.
        SpHelper.putString(app, "first", "1");
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        Dialog before = ShadowDialog.getLatestDialog();
        splash();
        // The latest dialog being unchanged means this launch showed none.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(MainActivity.class);
    }
}
