/*
 * Tests the points shop. It covers the goods list and a good's detail, the refusal of an
 * out-of-stock good, and a purchase refused for too few points. It also covers a successful
 * exchange that shows up in the orders screen, and an address picked in the buy sheet that is
 * still there after returning. buy() drives the buy sheet: a row's buy control opens it, the add
 * button raises the quantity, and relativeCoupon confirms. Results are read back from the server's
 * user and order records.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.activity.ProductDetailActivity;
import com.zenlanex.blindbox.ui.activity.ShopActivity;
import com.zenlanex.blindbox.ui.fragment.MyOrderFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.adapter.FragmentTabAdapter;
import app.dialog.PurchaseDialog;
import server.Shop;

public class ShopTest extends AppTest {

    /** Opens the buy sheet of the good at the position and confirms it for that many pieces. */
    static PurchaseDialog buy(ShopActivity shop, int position, int count) {
        row(shop.recyclerView, position, R.id.linear).performClick();
        PurchaseDialog sheet = shop.buyPopup;
        // The sheet opens at quantity 1, so count 3 takes two add clicks.
        for (int k = 1; k < count; k++) {
            sheet.findViewById(R.id.add).performClick();
        }
        sheet.findViewById(R.id.relativeCoupon).performClick();
        return sheet;
    }

    @Test
    public void exchangesGoodsForPointsAndListsTheOrder() {
        home().get().tvShop.performClick();
        ShopActivity shop = next(ShopActivity.class);
        // Waits for all three goods, the default address and the user's 500 points before any
        // purchase.
        await(() -> shop.dataList.size() == 3 && shop.address != null && text(shop.tvIntegral).equals("500"));
        assertEquals("保温杯", text(row(shop.recyclerView, 0, R.id.tv_name)));
        assertEquals("剩余：0", text(row(shop.recyclerView, 2, R.id.tv_stock)));

        row(shop.recyclerView, 1, R.id.ll_item).performClick();
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        await(() -> text(detail.tvSubtitle).equals("简约款") && text(detail.tvMoney).equals("200"));
        assertEquals("商品详情", text(detail.tvTitle));

        row(shop.recyclerView, 2, R.id.linear).performClick();
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        // No buy sheet is created for a good with no stock left.
        assertTrue(shop.buyPopup == null);

        // 3 bags cost 600 points, the user has 500
        PurchaseDialog sheet = buy(shop, 1, 3);
        assertEquals("收货地址：张三 13800000000 广东省深圳市南山区科技园路1号", text(sheet.addressView));
        assertEquals("3", text(sheet.quantityView));
        await(() -> shop.dialog != null && shop.dialog.isShowing());
        // The refusal comes as a message dialog, and confirming it spends nothing: the score stays
        // 500.
        assertEquals("积分不足", text(shop.dialog.findViewById(R.id.message)));
        shop.dialog.findViewById(R.id.confirm).performClick();
        assertEquals(500, server.user(MOBILE).score, 0);

        // 2 cups cost 200 points
        buy(shop, 0, 2);
        // A successful exchange finishes the shop screen and opens the orders screen.
        await(shop::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        Shop.User user = server.user(MOBILE);
        // 500 − 200 = 300 points left.
        assertEquals(300, user.score, 0);

        MyOrderActivity orders = next(MyOrderActivity.class);
        // The new exchange is read from page 2 of the orders screen's tab adapter.
        MyOrderFragment page = (MyOrderFragment) ((FragmentTabAdapter) orders.viewpager.getAdapter()).getItem(2);
        await(() -> page.orderList != null && page.orderList.size() == 1);
        Shop.Order order = server.order(page.orderList.get(0).getId());
        // The order records the 200 points spent and a quantity of 2, matching the list row's
        // price and "x2".
        assertEquals(200, order.score_fee);
        assertEquals(2, order.items.get(0).num);
        assertEquals(3011, order.items.get(0).sku_id);
        assertEquals("200积分", text(row(page.recyclerView, 0, R.id.tv_order_price)));
        assertEquals("x2", text(row(page.recyclerView, 0, R.id.tv_goods_num)));
    }

    @Test
    public void anAddressPickedInTheBuyDialogStaysAfterReturning() {
        HomeTest.addSecondAddress(server);
        MainActivity main = home().get();
        main.tvShop.performClick();
        ActivityController<ShopActivity> screen = started(ShopActivity.class);
        ShopActivity shop = screen.get();
        await(() -> shop.dataList.size() == 3 && shop.address != null);
        row(shop.recyclerView, 0, R.id.linear).performClick();
        shop.buyPopup.addressView.performClick();
        HomeTest.pickSecondAddress(screen);
        // The sheet's label and the shop's address both follow the address picked on the address
        // screen.
        assertEquals(7, shop.address.getId());
        assertEquals("收货地址：王五 13700002222 上海市上海市徐汇区漕溪路2号", text(shop.buyPopup.addressView));
    }
}
