/*
 * Tests the invite card screen: the code text, the QR code, copying the code, and saving the card
 * to the gallery only once storage permission is granted. decode() reads the QR bitmap back with
 * ZXing, so the test can compare the encoded link with the server's invite URL. Saving is observed
 * through the shadow content resolver: its recorded inserts, and output streams registered for the
 * URIs the inserts are expected to get.
 */
package com.zenlanex.blindbox.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.ui.activity.ShareActivity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTest {

    /**
     * Copies the bitmap's pixels row by row (stride w) into an array for ZXing. PURE_BARCODE tells
     * the reader the image holds only the code, so it skips searching a scene for one.
     */
    static String decode(Bitmap qr) throws Exception {
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void showsCopiesAndSavesTheInviteCard() throws Exception {
        home().get().tvShare.performClick();
        ActivityController<ShareActivity> controller = started(ShareActivity.class);
        ShareActivity share = controller.get();
        // Waits for the invite code to load before reading the card.
        await(() -> share.tvCode.getText().length() > 0);

        String code = server.user(MOBILE).invite_code;
        assertEquals("推荐码：" + code, share.tvCode.getText().toString());
        Bitmap qr = ((BitmapDrawable) share.imgCode.getDrawable()).getBitmap();
        assertEquals(server.url() + "invite?code=" + code, decode(qr));

        share.findViewById(com.zenlanex.blindbox.R.id.tvCopy).performClick();
        assertEquals(code, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // storage refused: the card is not saved
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        share.findViewById(com.zenlanex.blindbox.R.id.tvSaveImage).performClick();
        // After the refused save the activity is paused and resumed, as a permission prompt would
        // do, and still nothing is inserted.
        controller.pause().resume();
        await(() -> true);
        assertTrue(resolver.getInsertStatements().isEmpty());

        // allowed: each save writes the card as a new image
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream[] files = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
        // Insert ids start at 1, so the first save lands at id 1 and the second at id 2. These
        // match the URIs registered in the loop.
        resolver.setNextDatabaseIdForInserts(1);
        for (int i = 0; i < 2; i++) {
            // Registered before each click, so the bytes of save i land in files[i].
            resolver.registerOutputStream(ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1), files[i]);
            share.findViewById(com.zenlanex.blindbox.R.id.tvSaveImage).performClick();
            await(() -> true);
        }
        assertEquals(2, resolver.getInsertStatements().size());
        assertEquals("保存成功,请前往图库查看", ShadowToast.getTextOfLatestToast());
        for (ByteArrayOutputStream file : files) {
            Bitmap card = BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size());
            assertNotNull(card);
            // The saved image has llyBg's size, so the card is rendered from that layout.
            assertEquals(share.llyBg.getWidth(), card.getWidth());
            assertEquals(share.llyBg.getHeight(), card.getHeight());
        }
    }
}
