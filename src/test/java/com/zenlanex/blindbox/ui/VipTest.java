/*
 * Tests of the VIP purchase screen, opened from the profile. vipFrom taps the profile's VIP entry
 * and waits until the three level rows and the address have loaded. The first test walks the gates
 * in order. An unverified user is sent to profile completion. Once verified, the buy button first
 * asks for a goods pick, then for the agreement, and only then opens the purchase dialog. That
 * dialog's coupon row creates an unpaid order on the test server and starts the pay screen. The
 * second test shows that an address picked from the dialog replaces the screen's address.
 */
package com.zenlanex.blindbox.ui;

import static com.zenlanex.blindbox.ui.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.PlaceOrderaActivity;
import com.zenlanex.blindbox.ui.activity.UserPerfectActivity1;
import com.zenlanex.blindbox.ui.activity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.PurchaseDialog;
import app.util2.UserSession;
import server.Shop;

public class VipTest extends AppTest {

    VipActivity vipFrom(MyActivity my) {
        my.tvVipBuy.performClick();
        VipActivity vip = next(VipActivity.class);
        // Later steps read list rows and the dialog's address text, so the helper waits on both
        // the list and the address.
        await(() -> vip.vipList.size() == 3 && vip.address != null);
        return vip;
    }

    @Test
    public void buysAVipLevelAfterTheRealNameAndAgreementChecks() {
        login();
        Shop.User user = server.user(MOBILE);
        // The server's user starts unverified, so the first buy tap meets the real-name gate and
        // not the goods checks.
        user.is_real = false;
        ActivityController<MyActivity> my = Robolectric.buildActivity(MyActivity.class, new Intent()).setup();
        await(() -> my.get().user != null);
        VipActivity vip = vipFrom(my.get());
        tap(vip.rlyAction);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(text(gate.findViewById(R.id.message)).startsWith("账号信息不全"));
        gate.findViewById(R.id.confirm).performClick();
        assertEquals("add", next(UserPerfectActivity1.class).getIntent().getStringExtra("type"));

        // verified meanwhile; back on the profile, which reloads the user, and into VIP again
        user.is_real = true;
        my.pause().resume();
        await(() -> my.get().user.isIs_real());
        vip = vipFrom(my.get());
        assertEquals("VIP2", text(row(vip.rvVip, 1, R.id.tv_name)));
        assertEquals("每日任务奖励加成20%", text(row(vip.rvVip, 1, R.id.tv_desc)));
        assertEquals("VIP3 年卡", text(row(vip.rvVipGoods, 2, R.id.tv_name)));
        assertEquals("￥199.00", text(row(vip.rvVipGoods, 1, R.id.price)));

        tap(vip.rlyAction);
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        // Picking row 1 after row 0 leaves only row 1 selected: the goods list keeps a single
        // choice.
        row(vip.rvVipGoods, 0, R.id.ll_item).performClick();
        row(vip.rvVipGoods, 1, R.id.ll_item).performClick();
        assertFalse(vip.vipList.get(0).isSelect());
        assertTrue(row(vip.rvVipGoods, 1, R.id.ll_item).isSelected());
        tap(vip.rlyAction);
        assertEquals("请勾选并同意《VIP协议》后购买", ShadowToast.getTextOfLatestToast());
        // The agreement refusal comes before any purchase dialog is created.
        assertTrue(vip.payDialog == null);

        vip.rlyCheck.performClick();
        tap(vip.rlyAction);
        PurchaseDialog sheet = vip.payDialog;
        assertEquals("￥199.00", text(sheet.priceView));
        assertEquals("收货地址：张三 13800000000 广东省深圳市南山区科技园路1号", text(sheet.addressView));
        sheet.findViewById(R.id.relativeCoupon).performClick();
        // The order is created on the server before the pay screen starts, so the test waits for
        // that start before reading its intent.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        PlaceOrderaActivity pay = next(PlaceOrderaActivity.class);
        Intent started = pay.getIntent();
        assertEquals("2", started.getStringExtra("type"));
        // The pay intent carries the server's order id and sn. The order is still unpaid, at the
        // 199 price of the picked goods row.
        Shop.Order order = server.order(Integer.parseInt(started.getStringExtra("order_id")));
        assertEquals("nopay", order.status);
        assertEquals(2, order.sales_model);
        assertEquals("2", order.model_id);
        assertEquals(199.0, order.total_fee, 0.001);
        assertEquals(order.order_sn, started.getStringExtra("order_sn"));
        // The pay screen shows the amount without the currency sign.
        await(() -> text(pay.tvIntergal).equals("199.00"));
    }

    @Test
    public void anAddressPickedInTheBuyDialogStaysAfterReturning() {
        HomeTest.addSecondAddress(server);
        login();
        // Saving a verified user locally lets the screen, opened directly, pass the real-name gate
        // without going through the profile.
        UserBean verified = new UserBean();
        verified.setIs_real(true);
        UserSession.saveUser(app, verified);
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class, new Intent()).setup();
        VipActivity vip = screen.get();
        await(() -> vip.vipList.size() == 3 && vip.address != null);
        row(vip.rvVipGoods, 1, R.id.ll_item).performClick();
        vip.rlyCheck.performClick();
        tap(vip.rlyAction);
        vip.payDialog.addressView.performClick();
        HomeTest.pickSecondAddress(screen);
        // The picked address has id 7. It replaces the screen's address, and the open dialog's
        // address text follows it.
        assertEquals(7, vip.address.getId());
        assertEquals("收货地址：王五 13700002222 上海市上海市徐汇区漕溪路2号", text(vip.payDialog.addressView));
    }
}
