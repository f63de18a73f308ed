/*
 * Tests buying from the home screen. An unverified user is sent to verification without a buy
 * dialog. A verified user buys several of the second box for a picked address and reaches the pay
 * screen with an order the server created. Buying is refused with no address and once today's
 * limit is spent; purchases made through buyBox change the server's counts between steps.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.AddressListActivity;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.PlaceOrderaActivity;
import com.zenlanex.blindbox.ui.activity.UserPerfectActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AgreementDialog;
import app.dialog.PurchaseDialog;
import server.Shop;

public class BuyTest extends BoxScreens {

    @Test
    public void userWithoutRealNameIsSentToVerify() {
        // Marks the seed user as not verified, which makes the buy tap show the agreement dialog.
        server.user(MOBILE).is_real = false;
        MainActivity main = home().get();
        main.rlyBuy.performClick();

        // The buy tap shows the agreement dialog, so it is the latest one.
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserPerfectActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals("add", next.getStringExtra("type"));
        // The buy dialog is never created on this path.
        assertNull(main.payDialog);
    }

    @Test
    public void verifiedUserBuysBoxesToAnotherAddress() {
        Shop.Address office = new Shop.Address();
        office.id = 2;
        office.consignee = "李四";
        office.phone = "13900000000";
        office.province_name = "北京市";
        office.city_name = "北京市";
        office.area_name = "海淀区";
        office.address = "中关村大街2号";
        // A second address, id 2, to pick in place of the default.
        server.user(MOBILE).addresses.add(office);
        buyBox(1, 5);
        // 5 + 2 = 7 of the daily 10 bought, so 3 are left, as the label shows.
        buyBox(1, 2); // 3 left of today's 10
        MainActivity main = home().get();
        assertEquals("今日可购买数量：3", main.tvBuyNum.getText().toString());

        // child() scrolls to the row and idles past the click throttle before it is tapped.
        child(main.rvType, 1, R.id.rlyItem).performClick(); // the second box on the strip
        main.rlyBuy.performClick();
        PurchaseDialog dialog = main.payDialog;
        assertEquals("数码盲盒", dialog.titleView.getText().toString());
        assertEquals("￥199.00", dialog.priceView.getText().toString());
        assertEquals("收货地址：张三 13800000000 广东省深圳市南山区科技园路1号", dialog.addressView.getText().toString());
        // The quantity ends at 3, the number left today, and the latest toast reports that
        // remainder.
        for (int k = 0; k < 3; k++) dialog.findViewById(R.id.add).performClick();
        assertEquals("3", dialog.quantityView.getText().toString());
        assertEquals("今日剩余可购买数量3", ShadowToast.getTextOfLatestToast());

        dialog.addressView.performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("type"));
        // Robolectric does not start the picker itself, so it is built from the intent the dialog
        // started.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        await(() -> list.adapter.getData().size() == 2);
        child(list.recyclerView, 1, R.id.ll_item).performClick();
        // Hands the picker's result back to the home screen as a finished activity would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("收货地址：李四 13900000000 北京市北京市海淀区中关村大街2号", dialog.addressView.getText().toString());

        dialog.findViewById(R.id.relativeCoupon).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<PlaceOrderaActivity> pay = started(PlaceOrderaActivity.class);
        Intent sent = pay.getIntent();
        // The order id comes as a string extra and is parsed to look up the server's order.
        Shop.Order order = server.order(Integer.parseInt(sent.getStringExtra("order_id")));
        assertEquals("3", sent.getStringExtra("type"));
        assertEquals(order.order_sn, sent.getStringExtra("order_sn"));
        assertEquals(3, order.num);
        assertEquals(2, order.box_id);
        assertEquals("中关村大街2号", order.address.address);
        PlaceOrderaActivity screen = pay.get();
        await(() -> screen.paymentTypes.size() == 4 && screen.tvIntergal.getText().length() > 0
                && screen.tvTime.getText().length() > 0);
        // 3 boxes at 199.00 each give 597.00.
        assertEquals("597.00", screen.tvIntergal.getText().toString());
        // The remaining time may read 14 or 15 minutes, depending on how much time has passed.
        assertTrue(screen.tvTime.getText().toString().matches("支付剩余时间 1[45]分\\d\\d秒"));
        assertEquals(order.expired_time + "", sent.getStringExtra("expired_time"));
    }

    @Test
    public void noAddressOrSpentLimitIsRefused() {
        // Removes the user's only address, so the dialog has none to show.
        Shop.Address address = server.user(MOBILE).addresses.remove(0);
        ActivityController<MainActivity> home = home();
        MainActivity main = home.get();
        main.rlyBuy.performClick();
        assertEquals("请选择收货地址", main.payDialog.addressView.getText().toString());
        main.payDialog.findViewById(R.id.relativeCoupon).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Without an address no pay screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        server.user(MOBILE).addresses.add(address);
        buyBox(1, 5);
        // Two buys of 5 use all 10 of today's limit.
        buyBox(1, 5);
        main.payDialog.findViewById(R.id.close).performClick();
        home.pause().resume(); // back on the home screen, which reloads
        // The home screen reloads on resume and learns the limit is spent.
        await(() -> main.buyLimitToday == 0);
        // Called only for its idle, so the throttle window has passed before the next click.
        child(main.rvType, 0, R.id.rlyItem); // lets ViewClicks' window pass
        main.rlyBuy.performClick();
        assertEquals("今日购买已达上限", ShadowToast.getTextOfLatestToast());
    }
}
