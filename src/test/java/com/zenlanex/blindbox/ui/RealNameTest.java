/*
 * Drives the real-name flow on the test server. It covers ID card scanning on the first step, the
 * bank card step that follows a first submit, and the single-screen form with its bank, region and
 * branch pickers. Each scan result is queued through scan() before the tap that starts the scan.
 * Each test then waits with await until a toast, a field or the server's user record shows the
 * outcome. The user for MOBILE on the server is the shared state: its is_real flag, ID fields and
 * cards list are what the asserts read back.
 */
package com.zenlanex.blindbox.ui;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.BankListActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;
import com.zenlanex.blindbox.ui.activity.UserPerfectActivity1;
import com.zenlanex.blindbox.ui.activity.UserPerfectActivity2;
import com.zenlanex.blindbox.ui.activity.UserPerfectActivity3;
import com.zenlanex.blindbox.ui.activity.UserPerfectLookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.net2.ApiUrls;
import server.Shop;

public class RealNameTest extends ProfileTestBase {

    /**
     * Queues the JSON fields a scan will report, with the base class's 1x1 PNG as its image, so it
     * has to come before the tap that starts a scan.
     */
    static void scan(String json) {
        OcrSDKKit.getInstance().placeResult(json, PNG64);
    }

    @Test
    public void scannedIdCardIsCheckedUploadedAndMakesTheUserRealNamed() {
        login();
        Shop.User user = server.user(MOBILE);
        // Starts from a user who is not yet real-named, so the submit can be seen setting the
        // flag.
        user.is_real = false;
        shadowOf(app).grantPermissions(CAMERA);
        tap(open(SetUpActivity.class, new Intent()), R.id.rly_idcard);
        // Waits until the settings row's tap has started an activity, so that next() has one to
        // pick up.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        UserPerfectActivity1 screen = next(UserPerfectActivity1.class);

        // The back side is refused with a toast while no front image has been kept.
        tap(screen, R.id.aly_view_two);
        assertEquals("请先上传身份证正面", ShadowToast.getTextOfLatestToast());
        scan("{\"Name\":\"李雷\",\"IdNum\":\"440305199506151239\"}"); // wrong check digit
        tap(screen, R.id.aly_view_one);
        await(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected number leaves the name field empty, so nothing from a bad scan reaches the
        // form.
        assertEquals("", screen.tvName.getText().toString());
        scan("{\"Name\":\"李雷\",\"IdNum\":\"440305199506151238\"}");
        tap(screen, R.id.aly_view_one);
        // frontImagePath turning non-empty is the sign that the front scan was accepted and the
        // name and number fields are filled.
        await(() -> !screen.frontImagePath.isEmpty());
        assertEquals("李雷 440305199506151238", screen.tvName.getText() + " " + screen.tvId.getText());
        scan("{\"ValidDate\":\"2015.06.15-2035.06.15\"}");
        tap(screen, R.id.aly_view_two);
        await(() -> !screen.backImagePath.isEmpty());

        // an upload answered with a body that is not JSON (the server's plain-text 404) is a failed upload
        String uploadUrl = ApiUrls.backupUrl;
        ApiUrls.backupUrl = server.url() + "uploads/";
        tap(screen, R.id.rly_action);
        confirm();
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload keeps the screen open, so the same screen can submit again.
        assertFalse(screen.isFinishing());
        // Restoring the upload base lets the retry below reach the real upload path.
        ApiUrls.backupUrl = uploadUrl;

        tap(screen, R.id.rly_action);
        confirm();
        await(screen::isFinishing);
        assertTrue(user.is_real);
        // Name and number come from the front scan and the validity range from the back scan, all
        // stored on one user.
        assertEquals("李雷 440305199506151238 2015.06.15-2035.06.15", user.real_name + " " + user.idcard + " " + user.id_valid);
        assertTrue(user.id_front.contains("/uploads/") && user.id_back.contains("/uploads/"));
        // The two sides are uploaded as separate files, so the two URLs differ.
        assertNotEquals(user.id_front, user.id_back);

        // the first real-name submit goes on to the bank card step, which ends in success
        UserPerfectActivity2 bank = bankStep(next(UserPerfectActivity2.class), "6217000000001234567");
        await(() -> "中国建设银行".contentEquals(bank.tvBankName.getText()));
        tap(bank.tvSend);
        await(() -> server.smsCode(MOBILE) != null);
        bank.edCode.setText(server.smsCode(MOBILE));
        tap(bank, R.id.rly_action);
        confirm();
        await(bank::isFinishing);
        UserPerfectActivity3 done = next(UserPerfectActivity3.class);
        assertEquals(View.VISIBLE, done.tvSuccess.getVisibility());
        assertEquals(View.GONE, done.tvFail.getVisibility());
        // Index 1 because the user already holds one card; the other test sees exactly one after a
        // failed bind. The new card is stored as a withdraw card.
        Shop.Card card = server.user(MOBILE).cards.get(1);
        assertEquals("6217000000001234567 中国建设银行 withdraw", card.bankcard + " " + card.bank_name + " " + card.type);
    }

    /** Waits for the bank card step's user and looks the card's bank up. */
    UserPerfectActivity2 bankStep(UserPerfectActivity2 screen, String card) {
        // Waits for the screen to show the logged-in mobile, so the user data has loaded. Then it
        // types the card number and taps the bank name field, which starts the bank lookup.
        await(() -> MOBILE.contentEquals(screen.edPhone.getText()));
        screen.edBankcard.setText(card);
        tap(screen.tvBankName);
        return screen;
    }

    @Test
    public void bankCardStepRefusesCreditCardsAndShowsAWrongCodeAsFailure() {
        login();
        UserPerfectActivity2 screen = bankStep(open(UserPerfectActivity2.class, new Intent()), "4367420000001234"); // a credit card
        // A card number the lookup reports as a credit card is refused, and only savings cards can
        // be bound.
        await(() -> "只能绑定储蓄卡".equals(ShadowToast.getTextOfLatestToast()));
        screen.edBankcard.setText("6222020200998877665");
        tap(screen.tvBankName);
        await(() -> "中国工商银行".contentEquals(screen.tvBankName.getText()));
        screen.edCode.setText("000000"); // no code was sent
        tap(screen, R.id.rly_action);
        confirm();
        // A wrong code still finishes the step but opens the result screen in its failure state,
        // and no card is added on the server.
        await(screen::isFinishing);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        UserPerfectActivity3 failed = next(UserPerfectActivity3.class);
        assertEquals(View.VISIBLE, failed.tvFail.getVisibility());
        assertEquals(View.GONE, failed.tvSuccess.getVisibility());
        assertEquals(1, server.user(MOBILE).cards.size());
    }

    @Test
    public void lookScreenTakesTheScannedIdentityAndPickedBankRegionAndBranch() {
        login();
        shadowOf(app).grantPermissions(CAMERA);
        UserPerfectLookActivity look = open(UserPerfectLookActivity.class, new Intent(app, UserPerfectLookActivity.class));
        // Waits for both lists to load (3 banks, 4 regions), so that the pickers have entries to
        // choose from.
        await(() -> look.bankList.size() == 3 && look.cityList.size() == 4);
        scan("{\"Name\":\"韩梅梅\",\"IdNum\":\"33010219880101456X\"}");
        tap(look.imgLeft);
        await(() -> !look.frontImagePath.isEmpty());
        assertEquals("韩梅梅 33010219880101456X", look.edName.getText() + " " + look.edIdcard.getText());
        tap(look.tvBankid);
        pick(2);
        assertEquals("招商银行", look.tvBankid.getText().toString());

        look.edBankcard.setText("6222020200556677889");
        tap(look.tvSearch);
        // The branch search is refused until a region is chosen.
        assertEquals("请选择所属地区", ShadowToast.getTextOfLatestToast());
        tap(look.tvAddress);
        // Chooses the entry at position 3 in the first list, then position 1 in the second; the
        // label joins both names.
        pick(3, 1);
        assertEquals("广东省深圳市", look.tvAddress.getText().toString());
        tap(look.tvSearch);

        // the branch search: branches of the card's bank in the region whose names hold the key
        ShadowActivity.IntentForResult search = shadowOf(look).getNextStartedActivityForResult();
        // The look screen only records the started intent, so the search screen is built from that
        // intent to act as the one it asked for.
        BankListActivity branches = Robolectric.buildActivity(BankListActivity.class, search.intent).setup().get();
        branches.edSearch.setText("深圳");
        tap(branches.tvSearch);
        await(() -> branches.recordList.size() == 2);
        assertEquals("中国工商银行深圳福田支行", branches.recordList.get(1).getLName());
        tap(branches.tvSearch);
        // A second search tap right after the first is refused as a repeated click.
        assertEquals("请不要重复点击", ShadowToast.getTextOfLatestToast());
        // Tapping a row's name sets the chosen branch as the result and finishes; answer() hands
        // that result back to the look screen.
        tap(row(branches.recyclerView, 1, R.id.tv_name));
        assertTrue(branches.isFinishing());
        answer(look, search.intent, shadowOf(branches).getResultIntent());
        assertEquals("中国工商银行深圳福田支行", look.tvBankAddress.getText().toString());
    }
}
