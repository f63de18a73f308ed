/*
 * Drives the checkout screen, PlaceOrderaActivity, through each pay type against the fake server
 * and checks the order's status there. pay picks a pay-type row and taps pay. order finds the
 * server order from the screen's order_id extra. result waits for the pay result screen and reads
 * its text. showing looks for a visible MessageDialog with a given message. typeSmsCode plays the
 * bank card step by running BankActivity by hand and feeding its result back to the checkout
 * screen. The last test builds an already expired order and checks that a destroyed screen ignores
 * a later pay event.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.event.PaySuccessEvent;
import com.zenlanex.blindbox.ui.activity.BankActivity;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.PlaceOrderaActivity;
import com.zenlanex.blindbox.wxapi.PayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.InputDialog;
import app.dialog.MessageDialog;
import app.net.AppConfig;
import app.util2.RxBus;
import app.util2.TimeUtils;
import server.Shop;

public class PayTest extends BoxScreens {

    /** Picks the pay type in the list (0 wallet, 1 bank card, 2 WeChat, 3 Alipay) and taps pay. */
    static void pay(PlaceOrderaActivity screen, int type) {
        child(screen.rv, type, R.id.ll_item).performClick();
        screen.rlyAction.performClick();
    }

    Shop.Order order(PlaceOrderaActivity screen) {
        return server.order(Integer.parseInt(screen.getIntent().getStringExtra("order_id")));
    }

    String result() {
        // The result screen starts only after the server replies, so the test waits for the start
        // before taking it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return text(next(PayResultActivity.class).findViewById(R.id.tv_result));
    }

    static boolean showing(String message) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof MessageDialog
                && message.equals(((MessageDialog) d).messageView.getText().toString()));
    }

    /** Picks the card in BankActivity and types the SMS code sent for the payment (or a wrong one). */
    void typeSmsCode(PlaceOrderaActivity screen, boolean right) {
        // The card picker is started from the checkout screen's own shadow, and its intent must
        // carry type "1".
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("type"));
        // Robolectric doesn't run started activities, so BankActivity is built here from the
        // captured intent.
        BankActivity bank = Robolectric.buildActivity(BankActivity.class, pick).setup().get();
        await(() -> bank.beanList.size() == 1);
        child(bank.recyclerView, 1, R.id.ll_root).performClick(); // under the "add card" row
        // Hands the picked card back as an OK result, as if BankActivity had finished. The screen
        // then asks for the SMS code in an InputDialog.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        await(() -> ShadowDialog.getLatestDialog() instanceof InputDialog);
        Dialog input = ShadowDialog.getLatestDialog();
        String sms = server.smsCode(MOBILE);
        ((EditText) input.findViewById(R.id.et_input)).setText(right ? sms : (sms.charAt(0) == '1' ? "2" : "1") + sms.substring(1));
        input.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void walletPaysWithThePayPasswordAndTheBoxCanBeOpened() {
        ActivityController<MainActivity> home = home();
        PlaceOrderaActivity screen = checkout(home.get(), 2).get();
        pay(screen, 0);
        typePin("111111");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong pay password leaves the order unpaid, so the same order can be paid again on the
        // next try.
        assertEquals("nopay", order(screen).status);

        pay(screen, 0);
        typePin("123456");
        assertEquals("支付成功", result());
        assertTrue(showing("支付成功！"));
        // The wallet starts at 1000 and two boxes at 59 each leave 882.
        assertEquals(1000 - 2 * 59, server.user(MOBILE).money, 0.001);
        // A paid box order waits to be drawn.
        assertEquals("nodraw", order(screen).status);

        // Pausing and resuming the home screen makes it reload its boxes, which now show the two
        // draws bought.
        home.pause().resume(); // back on home
        await(() -> "2".equals(home.get().boxList.get(0).getDraw_count()));
        assertEquals("2", home.get().tvNum.getText().toString());
    }

    @Test
    public void bankCardPaysWithTheSmsCode() {
        PlaceOrderaActivity screen = checkout(home().get(), 1).get();
        pay(screen, 1);
        typeSmsCode(screen, false);
        assertEquals("支付失败", result());
        // A wrong SMS code shows the failed result screen and a wrong-code toast, and the order
        // stays unpaid.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("nopay", order(screen).status);

        pay(screen, 1);
        typeSmsCode(screen, true);
        assertEquals("支付成功", result());
        assertEquals("nodraw", order(screen).status);
        assertEquals("bankcard", order(screen).pay_type);
    }

    @Test
    public void wechatAndAlipayNeedTheirAppsAndLeaveTheOrderUnpaid() {
        PlaceOrderaActivity screen = checkout(home().get(), 1).get();
        pay(screen, 2);
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        pay(screen, 3);
        assertEquals("您未安装支付宝", ShadowToast.getTextOfLatestToast());

        // With no WeChat or Alipay package installed, each pay type only toasts. Faking both
        // packages lets the app go on to the server.
        for (String app : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.signatures = new Signature[]{new Signature("0a0b")}; // not the maker's
            shadowOf(this.app.getPackageManager()).installPackage(info);
        }
        // The WeChat path overwrites the static AppConfig.wxAppId, so it is saved here and
        // restored in finally for later tests.
        String appId = AppConfig.wxAppId;
        try {
            pay(screen, 2);
            await(() -> "wx0000000000000001".equals(AppConfig.wxAppId)); // the server's pay data reached the SDK
            pay(screen, 3);
            // Before the flag is set, the Alipay attempt ends in a failure toast and the order
            // stays unpaid.
            await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("nopay", order(screen).status);

            // With PayTask.paidForTests set, the third Alipay attempt must end in the success
            // dialog. The flag is static, hence the reset in finally.
            PayTask.paidForTests = true;
            pay(screen, 3);
            await(() -> showing("支付成功！"));
        } finally {
            PayTask.paidForTests = false;
            AppConfig.wxAppId = appId;
        }
    }

    @Test
    public void anExpiredOrderOpensAtZeroAndAClosedScreenIgnoresLaterPayEvents() {
        // The new bus is installed before this screen is built, so the screen subscribes to it.
        RxBus.instance = new RxBus(); // not the one the screens of earlier tests still listen to
        login();
        JsonObject order = ok("api/blindbox/createOrder", "{\"blindbox_id\":1,\"num\":1,\"address_id\":1}");
        // The order expired 60 seconds ago, so the countdown must start and stay at zero.
        Intent intent = new Intent(app, PlaceOrderaActivity.class).putExtra("type", "3")
                .putExtra("order_id", order.get("id").getAsString()).putExtra("order_sn", order.get("order_sn").getAsString())
                .putExtra("expired_time", (TimeUtils.currentTimeSeconds() - 60) + "");
        ActivityController<PlaceOrderaActivity> screen = Robolectric.buildActivity(PlaceOrderaActivity.class, intent).setup();
        await(() -> "支付剩余时间 00:00".equals(text(screen.get().tvTime)));

        screen.pause().stop().destroy();
        // The event is posted after the screen is destroyed, so no success dialog may appear.
        RxBus.getInstance().post(new PaySuccessEvent());
        assertFalse(showing("支付成功！"));
    }
}
