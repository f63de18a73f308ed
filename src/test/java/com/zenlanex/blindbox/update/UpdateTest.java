/*
 * Tests the version check under Settings, reached from the profile's top-right button. With the
 * app's own version code, the server answers that this is the latest version and no dialog
 * appears. After XUpdate's common versionCode parameter is set to 0, the same check shows the
 * upgrade prompt. Accepting it downloads the APK into the external cache and starts the package
 * installer on that file.
 */
package com.zenlanex.blindbox.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.xuexiang.xupdate.XUpdate;
import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends AppTest {

    @Test
    public void settingsCheckSaysLatestForThisVersionAndOffersTheUpgradeToAnOlderClient() throws Exception {
        login();
        MyActivity my = open(MyActivity.class, new Intent());
        my.imgRight.performClick();
        SetUpActivity setUp = next(SetUpActivity.class);

        setUp.findViewById(R.id.rly_version).performClick();
        await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // the same check from a client one version older (the start-up's common parameter)
        XUpdate.get().param("versionCode", 0);
        setUp.findViewById(R.id.rly_version).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(prompt).getTitle().toString());
        assertEquals("1. 修复已知问题", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The download goes to an xupdate folder in the external cache, named like the server's
        // file.
        File apk = new File(setUp.getExternalCacheDir(), "xupdate/app-release.apk");
        // The download runs asynchronously, and the installer intent is started only when it has
        // finished.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a file URI whose path is the downloaded APK.
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertEquals("stand-in file files/app-release.apk\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // Accepting also dismisses the prompt.
        assertFalse(prompt.isShowing());
    }
}
