/*
 * Exercises the profile info screen against the test server after login. The gallery request is
 * answered with one compressed PNG, and the upload must reach the server with its bytes unchanged.
 * The nickname dialog must refuse an empty entry and save a new one, a region pick fills the
 * address row, and the mobile row opens EditMobileActivity. The second test points the base URL at
 * a loopback gateway that answers every request with a 502 HTML page. It then expects the upload
 * to report failure and close its loading dialog.
 */
package com.zenlanex.blindbox.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.EditMobileActivity;
import com.zenlanex.blindbox.ui.activity.InfoActivity;
import com.zenlanex.blindbox.ui.activity.MyActivity;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net2.ApiUrls;

public class InfoTest extends ProfileTestBase {
    @Test
    public void pickedAvatarAndNewNicknameAreSavedOnTheServer() throws Exception {
        login();
        tap(open(MyActivity.class, new Intent()), R.id.img_avatar);
        InfoActivity info = next(InfoActivity.class);
        // The mobile number appearing shows the user has loaded, so the name checked next comes
        // from that load.
        await(() -> "13800000000".contentEquals(info.tvMobile.getText()));
        assertEquals("盲盒玩家", info.tvName.getText().toString());

        // avatar: the gallery answers with one cropped and compressed image
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        tap(info, R.id.avatar_layout);
        // The avatar row must start the picker for a result with PictureConfig.CHOOSE_REQUEST;
        // that same intent is answered below.
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        File image = new File(app.getCacheDir(), "crop.png");
        Files.write(image.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // Both the original path and the compressed path point at the one written PNG, so the
        // bytes checked on the server are the PNG whichever path the screen uploads.
        media.setCompressed(true);
        media.setCompressPath(image.getPath());
        answer(info, gallery.intent, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The avatar turns into an "/uploads/" URL once the server has stored the file;
        // downloading it must give back the PNG unchanged.
        await(() -> server.user(MOBILE).avatar.contains("/uploads/"));
        try (InputStream in = new URL(server.user(MOBILE).avatar).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }

        // nickname: an empty entry is not taken, a new one is saved and shown after the reload
        tap(info, R.id.nickname_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A confirm with the input still empty must leave the dialog open, as the next assertion
        // checks.
        tap(dialog.findViewById(R.id.confirm));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_input)).setText("夜猫子");
        tap(dialog.findViewById(R.id.confirm));
        await(() -> "夜猫子".equals(server.user(MOBILE).nickname));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The name row must show the saved nickname too, not only the server record.
        assertEquals("夜猫子", info.tvName.getText().toString());

        // region: picked from the app's own region data and shown in the row
        await(() -> !info.districts.isEmpty());
        tap(info, R.id.address_layout);
        // The indices are zero-based per column (province, city, district); the address row joins
        // the three names with no separator.
        pick(2, 1, 0); // 浙江省 宁波市, its first district
        assertEquals("浙江省宁波市海曙区", info.tvAddress.getText().toString());

        tap(info, R.id.mobile_layout);
        next(EditMobileActivity.class);
    }

    @Test
    public void anUploadAnsweredWithAnErrorPageIsAFailedUpload() throws Exception {
        login();
        InfoActivity info = open(InfoActivity.class, new Intent());
        await(() -> MOBILE.contentEquals(info.tvMobile.getText()));
        // a gateway in front of the server answers the upload with its own HTML page
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        try {
            // ApiUrls.baseUrl is a static field, and pointing it at the gateway is how this test
            // sends the upload there.
            ApiUrls.baseUrl = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/";
            File image = new File(app.getCacheDir(), "crop.png");
            Files.write(image.toPath(), PNG);
            // The upload is called directly with the file path, bypassing the picker.
            info.uploadAvatar(image.getPath());
            await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
            // On failure the loading dialog must be dismissed as well as the toast shown.
            assertFalse(info.loadingDialog.isShowing());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            gateway.stop(0);
        }
    }
}
