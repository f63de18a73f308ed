/*
 * Tests the settings screen, reached by home, then the profile button, then the settings button.
 * It covers the music switch, stored under the "music" key and obeyed by home's click sounds, and
 * the version and cache size, with clearing behind a confirm dialog. It also covers logout, which
 * has to reach the server before the local session is dropped. answer() taps a row and then a
 * button in the dialog that row opens. status() calls the test server directly with a token header
 * to see whether the server still accepts that token.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.util2.SpHelper;
import app.util2.UserSession;

public class SetUpTest extends AppTest {

    /** Home -> 我的 -> the settings button. */
    SetUpActivity settings(MainActivity main) {
        // Goes from home to the profile screen, then on to settings through the other overload.
        main.rlyMy.performClick();
        return settings(next(MyActivity.class));
    }

    SetUpActivity settings(MyActivity my) {
        my.imgRight.performClick();
        return next(SetUpActivity.class);
    }

    /**
     * Reads the latest dialog right after the row click, so it relies on the row showing its
     * dialog at once, with no waiting.
     */
    static void answer(SetUpActivity setUp, int row, int button) {
        setUp.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void musicSwitchIsStoredAndHonouredByTheHomeSounds() {
        // A one-element array, so the provider lambda can increment the count.
        int[] sounds = {0}; // each sound a button plays sets a data source on the player
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds[0]++;
            return new ShadowMediaPlayer.MediaInfo();
        });
        MainActivity main = home().get();
        main.rlyMy.performClick();
        MyActivity my = next(MyActivity.class);
        SetUpActivity setUp = settings(my);
        // Two sounds so far: the home's profile button and the profile's settings button.
        assertEquals(2, sounds[0]); // home's 我的 button and the profile's settings button
        assertTrue(setUp.switchbtn.isChecked());

        setUp.switchbtn.toggle();
        // Turning the switch off stores "1" under "music"; turning it back on stores "".
        await(() -> "1".equals(SpHelper.getString(app, "music")));
        main.tvRule.performClick();
        shadowOf(app).getNextStartedActivity(); // the rules page it opens
        shadowOf(Looper.getMainLooper()).idle(); // a click's debounce lasts until the looper runs
        setUp = settings(my);
        // With music off the count stays at 2, even though the rules button and the settings
        // buttons were clicked again.
        assertEquals(2, sounds[0]);
        assertFalse(setUp.switchbtn.isChecked());

        setUp.switchbtn.toggle();
        await(() -> "".equals(SpHelper.getString(app, "music")));
        main.tvRule.performClick();
        // With music back on, the rules click plays a third sound and leaves the player started.
        assertEquals(3, sounds[0]);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.mediaPlayer).getState());
    }

    @Test
    public void showsTheVersionAndTheCacheSizeAndClearsTheCacheWhenConfirmed() throws Exception {
        File download = new File(app.getCacheDir(), "college/video.mp4");
        download.getParentFile().mkdirs();
        // 3 × 1024 × 1024 bytes are shown as "3.00MB", so the size is counted in 1024-based units
        // with two decimals.
        Files.write(download.toPath(), new byte[3 * 1024 * 1024]);
        SetUpActivity setUp = settings(home().get());
        assertEquals("V1.0", setUp.tvVersion.getText().toString());
        assertEquals("3.00MB", setUp.tvClear.getText().toString());

        // Cancelling the dialog leaves the file and the shown size as they were.
        answer(setUp, R.id.rly_clear, R.id.cancel);
        assertTrue(download.exists());
        assertEquals("3.00MB", setUp.tvClear.getText().toString());

        answer(setUp, R.id.rly_clear, R.id.confirm);
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", setUp.tvClear.getText().toString());
        assertFalse(download.exists());
        // Clearing empties the cache directory but keeps the directory itself.
        assertTrue(app.getCacheDir().exists());
    }

    @Test
    public void logoutDropsTheServersTokenAndReturnsHomeLoggedOut() throws Exception {
        SetUpActivity setUp = settings(home().get());
        String token = MyApplication.AUTH;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Offline, the logout stops at the no-connection toast: the session stays and the server
        // still accepts the token (200).
        shadowOf(cm).setActiveNetworkInfo(null);
        answer(setUp, R.id.rly_action, R.id.confirm);
        assertEquals("网络连接不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.isLoggedIn(app));
        assertEquals(200, status("api/user/userData", token));

        shadowOf(cm).setActiveNetworkInfo(network);
        answer(setUp, R.id.rly_action, R.id.confirm);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).peekNextStartedActivity();
        // The flags must be exactly these two, not just include them.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        MainActivity main = next(MainActivity.class);
        assertTrue(setUp.isFinishing());
        assertFalse(UserSession.isLoggedIn(app));
        assertEquals("", MyApplication.AUTH);
        // After logout the server answers 401 to the old token, so logout revoked it on the
        // server, not only locally.
        assertEquals(401, status("api/user/userData", token));
        await(() -> !main.boxList.isEmpty());
        assertEquals(View.VISIBLE, main.rlyLogin.getVisibility());
    }

    int status(String path, String token) throws Exception {
        // Opens a raw connection outside the app's client. getResponseCode sends the request, and
        // disconnect sits in finally so the connection is released even if reading the status
        // throws.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestProperty("token", token);
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }
}
