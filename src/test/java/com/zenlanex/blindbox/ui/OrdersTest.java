package com.zenlanex.blindbox.ui;

import static com.zenlanex.blindbox.ui.ShopTest.child;
import static com.zenlanex.blindbox.ui.ShopTest.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.ui.activity.LogisticsActivity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.activity.OrderDetailActivity;
import com.zenlanex.blindbox.ui.activity.ReleasedDetailActivity;
import com.zenlanex.blindbox.ui.activity.WebViewActivity;
import com.zenlanex.blindbox.ui.fragment.MyOrderFragment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.FragmentTabAdapter;
import app.dialog.PrizeDialog;

public class OrdersTest extends AppTest {

    /** login() sets the token in a static; a fresh process, as the next test's, starts without it. */
    @After
    public void dropToken() {
        MyApplication.AUTH = "";
    }

    /** A POST as the app's models send it (token header, JSON or form body); the reply's data. */
    JsonObject post(String path, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", MyApplication.AUTH);
        c.setRequestProperty("Content-Type", type);
        c.getOutputStream().write(body.getBytes(UTF_8));
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), "0", reply.get("errno").getAsString());
        return reply.get("data").isJsonNull() ? null : reply.getAsJsonObject("data");
    }

    /** A points order for goods 301 (100 points) and, if asked, 302 (200 points); waiting to be shipped. */
    int scoreOrder(boolean both) throws IOException {
        String lines = "{\"goods_id\":301,\"sku_price_id\":3011,\"goods_num\":1}"
                + (both ? ",{\"goods_id\":302,\"sku_price_id\":3021,\"goods_num\":1}" : "");
        return post("addons/shopro/order/createOrder", "application/json",
                "{\"sales_model\":\"4\",\"address_id\":1,\"goods_list\":[" + lines + "]}").get("id").getAsInt();
    }

    /** The started intent, which must be for the screen given. */
    Intent startedFor(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static MyOrderFragment page(MyOrderActivity orders, int tab) {
        return (MyOrderFragment) ((FragmentTabAdapter) orders.viewpager.getAdapter()).getItem(tab);
    }

    String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void pagesFiltersAndWorksOnTheUsersOrders() throws IOException {
        login();
        String box = null;
        for (int k = 0; k < 9; k++) { // nine paid blind-box orders
            box = post("api/blindbox/createOrder", "application/json", "{\"blindbox_id\":1,\"num\":1,\"address_id\":1}")
                    .get("order_sn").getAsString();
            post("addons/shopro/pay/prepay", "application/x-www-form-urlencoded", "order_sn=" + box + "&payment=wallet&trade_pwd=123456");
        }
        int shipped = scoreOrder(true), waiting = scoreOrder(false);
        server.ship(shipped);

        open(MyActivity.class, new Intent()).findViewById(R.id.ll_order_all).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class);
        MyOrderFragment all = page(orders, 0);
        await(() -> all.orderList != null && all.orderList.size() == 10);
        child(all.recyclerView, 9, R.id.copy); // showing the last row asks for the next page
        await(() -> all.orderList.size() == 11);
        assertEquals(waiting, all.orderList.get(0).getId());
        assertEquals("待收货", text(child(all.recyclerView, 1, R.id.tv_status)));
        assertEquals("盲盒订单：" + box, text(child(all.recyclerView, 2, R.id.copy)));

        child(all.recyclerView, 2, R.id.copy).performClick();
        assertEquals(box, clip());
        int boxId = all.orderList.get(2).getId();
        child(all.recyclerView, 2, R.id.open_box).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PrizeDialog);
        assertEquals("nosend", server.order(boxId).status);
        assertEquals(1, server.order(boxId).items.get(0).num);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_align).performClick();
        await(() -> all.orderList.size() >= 10 && all.orderList.get(2).getStatus_code().equals("nosend"));
        child(all.recyclerView, 2, R.id.released_detail).performClick();
        assertEquals("" + boxId, startedFor(ReleasedDetailActivity.class).getStringExtra("id"));

        // the exchange orders, then those waiting for receipt
        child(orders.recyclerView, 2, R.id.linear).performClick();
        assertEquals(2, orders.viewpager.getCurrentItem());
        MyOrderFragment exchange = page(orders, 2);
        await(() -> exchange.orderList != null && exchange.orderList.size() == 2);
        child(exchange.rvStatus, 2, R.id.linear).performClick();
        await(() -> exchange.orderList.size() == 1);
        assertEquals(shipped, exchange.orderList.get(0).getId());
        assertEquals("300积分", text(child(exchange.recyclerView, 0, R.id.tv_order_price)));
        child(exchange.recyclerView, 0, R.id.the_looks).performClick();
        assertEquals(server.url() + "express/" + shipped, startedFor(WebViewActivity.class).getStringExtra("url"));

        child(exchange.recyclerView, 0, R.id.order_detail).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        await(() -> detail.items.size() == 2);
        assertEquals("帆布包", text(child(detail.recyclerView, 1, R.id.tv_goods_title)));
        child(detail.recyclerView, 0, R.id.tv_logistics).performClick();
        await(() -> clip().startsWith("顺丰速运:"));
        assertEquals("顺丰速运:" + server.order(shipped).express_no, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        child(exchange.recyclerView, 0, R.id.btn_receive).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确认收货", text(ask.findViewById(R.id.message)));
        ask.findViewById(R.id.confirm).performClick();
        await(() -> exchange.orderList.isEmpty());
        assertEquals("nocomment", server.order(shipped).status);

        LogisticsActivity logistics = open(LogisticsActivity.class, new Intent().putExtra("id", "" + shipped));
        await(() -> logistics.logisticsList.size() == 1);
        assertEquals(server.order(shipped).express_no, text(child(logistics.recyclerView, 0, R.id.tv_code)));
        child(logistics.recyclerView, 0, R.id.ll_item).performClick();
        assertEquals(server.url() + "express/" + shipped, startedFor(WebViewActivity.class).getStringExtra("url"));
        open(LogisticsActivity.class, new Intent().putExtra("id", "" + waiting));
        await(() -> "查无结果!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
