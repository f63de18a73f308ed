/*
 * Tests the order list, order detail and logistics screens against the fake server. The main test
 * seeds nine paid blind-box orders and two points orders, ships one of them, then pages the list,
 * copies an order number and opens a box. It then switches tab and status filter, follows links to
 * detail, tracking and the web view, and confirms receipt. scoreOrder creates points orders
 * through the shop's createOrder endpoint. startedFor takes the next started intent and checks
 * which screen it targets. page reads a tab's fragment from the pager adapter. The smaller tests
 * check that pulls stop their spinners when the server refuses or the network is off, and that a
 * fragment whose view is remade loads again.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.LogisticsActivity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.activity.OrderDetailActivity;
import com.zenlanex.blindbox.ui.activity.ReleasedDetailActivity;
import com.zenlanex.blindbox.ui.activity.WebViewActivity;
import com.zenlanex.blindbox.ui.fragment.MyOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.FragmentTabAdapter;
import app.dialog.PrizeDialog;

public class OrdersTest extends AppTest {

    /** A points order for goods 301 (100 points) and, if asked, 302 (200 points); waiting to be shipped. */
    int scoreOrder(boolean both) {
        // The goods_list array is built as a string; passing both adds a second line, so the
        // order's total becomes 100 + 200 = 300 points.
        String lines = "{\"goods_id\":301,\"sku_price_id\":3011,\"goods_num\":1}"
                + (both ? ",{\"goods_id\":302,\"sku_price_id\":3021,\"goods_num\":1}" : "");
        // Returns the id field of the server's reply, which later steps use to find the order on
        // the server and in the list.
        return ok("addons/shopro/order/createOrder",
                "{\"sales_model\":\"4\",\"address_id\":1,\"goods_list\":[" + lines + "]}").get("id").getAsInt();
    }

    /** The started intent, which must be for the screen given. */
    Intent startedFor(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // start in turn. If nothing was started, getComponent fails with a null pointer.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static MyOrderFragment page(MyOrderActivity orders, int tab) {
        // The fragment is fetched from the FragmentTabAdapter by tab position, not from the
        // fragment manager.
        return (MyOrderFragment) ((FragmentTabAdapter) orders.viewpager.getAdapter()).getItem(tab);
    }

    @Test
    public void pagesFiltersAndWorksOnTheUsersOrders() {
        login();
        String box = null;
        // Nine box orders plus two points orders make 11, one more than the first page of 10. Only
        // the last box's order_sn is kept, because the newest box order is the one checked.
        for (int k = 0; k < 9; k++) { // nine paid blind-box orders
            box = server.order(buyBox(1, 1)).order_sn;
        }
        // waiting is created last, so it heads the newest-first list, with shipped in row 1 and
        // the last box order in row 2.
        int shipped = scoreOrder(true), waiting = scoreOrder(false);
        // Shipping makes this order wait for receipt. It is the one the exchange tab's status
        // filter keeps, and the one that has tracking.
        server.ship(shipped);

        open(MyActivity.class, new Intent()).findViewById(R.id.ll_order_all).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class);
        MyOrderFragment all = page(orders, 0);
        await(() -> all.orderList != null && all.orderList.size() == 10);
        row(all.recyclerView, 9, R.id.copy); // showing the last row asks for the next page
        // The 11th order arriving shows that the second page was fetched and appended.
        await(() -> all.orderList.size() == 11);
        assertEquals(waiting, all.orderList.get(0).getId());
        assertEquals("待收货", text(row(all.recyclerView, 1, R.id.tv_status)));
        assertEquals("盲盒订单：" + box, text(row(all.recyclerView, 2, R.id.copy)));

        row(all.recyclerView, 2, R.id.copy).performClick();
        assertEquals(box, clip());
        // The id is read before the tap because the list reloads after the box is opened.
        int boxId = all.orderList.get(2).getId();
        row(all.recyclerView, 2, R.id.open_box).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PrizeDialog);
        assertEquals("nosend", server.order(boxId).status);
        // A box bought with one draw gives one item of quantity 1.
        assertEquals(1, server.order(boxId).items.get(0).num);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_align).performClick();
        // Checking the size first keeps get(2) from failing while the list is cleared and
        // refilled.
        await(() -> all.orderList.size() >= 10 && all.orderList.get(2).getStatus_code().equals("nosend"));
        row(all.recyclerView, 2, R.id.released_detail).performClick();
        assertEquals("" + boxId, startedFor(ReleasedDetailActivity.class).getStringExtra("id"));

        // the exchange orders, then those waiting for receipt
        row(orders.recyclerView, 2, R.id.linear).performClick();
        assertEquals(2, orders.viewpager.getCurrentItem());
        MyOrderFragment exchange = page(orders, 2);
        await(() -> exchange.orderList != null && exchange.orderList.size() == 2);
        // The status filter at position 2 leaves only the shipped order.
        row(exchange.rvStatus, 2, R.id.linear).performClick();
        await(() -> exchange.orderList.size() == 1);
        assertEquals(shipped, exchange.orderList.get(0).getId());
        assertEquals("300积分", text(row(exchange.recyclerView, 0, R.id.tv_order_price)));
        row(exchange.recyclerView, 0, R.id.the_looks).performClick();
        // Tracking opens the web view on the server's express page for this order id.
        assertEquals(server.url() + "express/" + shipped, startedFor(WebViewActivity.class).getStringExtra("url"));

        row(exchange.recyclerView, 0, R.id.order_detail).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // Both goods of the shipped order load; row 1 is the second line, goods 302.
        await(() -> detail.items.size() == 2);
        assertEquals("帆布包", text(row(detail.recyclerView, 1, R.id.tv_goods_title)));
        row(detail.recyclerView, 0, R.id.tv_logistics).performClick();
        // The copy waits for a logistics reply, so the clipboard is polled. The clip is the
        // carrier name, a colon and the server's express number.
        await(() -> clip().startsWith("顺丰速运:"));
        assertEquals("顺丰速运:" + server.order(shipped).express_no, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        row(exchange.recyclerView, 0, R.id.btn_receive).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确认收货", text(ask.findViewById(R.id.message)));
        ask.findViewById(R.id.confirm).performClick();
        // Confirming receipt moves the order out of the waiting-for-receipt filter, leaving the
        // list empty, and the server marks it as awaiting a comment.
        await(() -> exchange.orderList.isEmpty());
        assertEquals("nocomment", server.order(shipped).status);

        LogisticsActivity logistics = open(LogisticsActivity.class, new Intent().putExtra("id", "" + shipped));
        await(() -> logistics.logisticsList.size() == 1);
        assertEquals(server.order(shipped).express_no, text(row(logistics.recyclerView, 0, R.id.tv_code)));
        row(logistics.recyclerView, 0, R.id.ll_item).performClick();
        assertEquals(server.url() + "express/" + shipped, startedFor(WebViewActivity.class).getStringExtra("url"));
        // The unshipped order has no tracking, so the screen only shows a no-result toast.
        open(LogisticsActivity.class, new Intent().putExtra("id", "" + waiting));
        await(() -> "查无结果!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderDetailPullStopsItsSpinnerWhenRefusedOrOffline() throws Exception {
        login();
        // Id 999 is not on the server, so the load is refused with an order-not-found toast.
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("id", "999"));
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        HomeTest.pull(detail.swipe);
        await(() -> !detail.swipe.isRefreshing());

        HomeTest.pullOffline(detail.swipe);
    }

    @Test
    public void aViewMadeAgainLoadsItsOrdersAndAnOfflinePullStopsItsSpinner() throws Exception {
        login();
        buyBox(1, 1);
        open(MyActivity.class, new Intent()).findViewById(R.id.ll_order_all).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class);
        MyOrderFragment all = page(orders, 0);
        await(() -> all.orderList != null && all.orderList.size() == 1);
        FragmentManager fm = orders.getSupportFragmentManager();
        // Detach destroys the fragment's view and attach makes it again; the list must come back
        // to exactly the one order.
        fm.beginTransaction().detach(all).commitNow(); // its view destroyed, then made again
        fm.beginTransaction().attach(all).commitNow();
        await(() -> all.orderList.size() == 1);

        HomeTest.pullOffline(all.swipe);
    }

    @Test
    public void aRefusedPullStopsTheLogisticsSpinner() throws Exception {
        login();
        LogisticsActivity logistics = open(LogisticsActivity.class, new Intent().putExtra("id", "999"));
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        HomeTest.pull(logistics.swipe);
        // The refused reload ends when the loading dialog hides; only then is the spinner expected
        // to be off.
        await(() -> !logistics.loadingDialog.isShowing());
        assertFalse(logistics.swipe.isRefreshing());
    }
}
