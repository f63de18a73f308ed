package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.ui.activity.AccelerateActivity;
import com.zenlanex.blindbox.ui.activity.IntegralReleasedActviity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.activity.ReleasedDetailActivity;
import com.zenlanex.blindbox.ui.fragment.MyOrderFragment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Test;

import server.ShopServer;

public class ReleasedTest extends AppTest {

    /** Leaves nothing for the next test: butterknife re-enables clicks on the looper, and AUTH is static. */
    @After
    public void cleanUp() {
        shadowOf(Looper.getMainLooper()).idle();
        MyApplication.AUTH = "";
    }

    /** Calls the server the way the app does, for the steps other screens do (buy, pay, tasks). */
    static JsonObject call(ShopServer server, String path, String type, String body) {
        try {
            HttpRequest.Builder rq = HttpRequest.newBuilder(URI.create(server.url() + path + (type == null ? "?" + body : "")))
                    .header("token", server.tokenFor(MOBILE));
            if (type != null) {
                rq.header("Content-Type", type).POST(HttpRequest.BodyPublishers.ofString(body));
            }
            String reply = HttpClient.newHttpClient().send(rq.build(), HttpResponse.BodyHandlers.ofString()).body();
            JsonObject o = JsonParser.parseString(reply).getAsJsonObject();
            assertEquals(reply, "0", o.get("errno").getAsString());
            return o;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Orders and pays a box from the wallet; paying locks release_score × num points. */
    int payBox(int box, int num) {
        int address = server.user(MOBILE).addresses.get(0).id;
        JsonObject order = call(server, "api/blindbox/createOrder", "application/json",
                "{\"blindbox_id\":" + box + ",\"num\":" + num + ",\"address_id\":" + address + "}").getAsJsonObject("data");
        call(server, "addons/shopro/pay/prepay", "application/x-www-form-urlencoded",
                "order_sn=" + order.get("order_sn").getAsString() + "&payment=wallet&trade_pwd=123456");
        return order.get("id").getAsInt();
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void releasedPointsByStatusWithTheUnlockLog() {
        login();
        int first = payBox(1, 2);  // 60 × 2 locked
        payBox(2, 1);              // 200 locked
        String request = call(server, "api/task/gainTask", null, "")
                .getAsJsonObject("data").get("request_id").getAsString();
        call(server, "api/task/executeTask", null, "request_id=" + request);
        call(server, "api/task/gainTaskReward", null, "");  // unlocks 20 of the oldest

        MyActivity my = open(MyActivity.class, new Intent());
        await(() -> my.user != null);
        my.findViewById(R.id.ll_released_integral).performClick();
        IntegralReleasedActviity released = next(IntegralReleasedActviity.class);
        await(() -> released.dataList.size() == 2);
        assertEquals("300", released.tvIntergal.getText().toString());
        View newest = row(released.recyclerView, 0), oldest = row(released.recyclerView, 1);
        assertEquals("数码盲盒", text(newest, R.id.tv_title));
        assertEquals("200积分", text(newest, R.id.tv_total));
        assertEquals("120积分", text(oldest, R.id.tv_total));
        assertEquals(20, ((ProgressBar) oldest.findViewById(R.id.progress_bar)).getProgress());

        released.tvComplete.performClick();  // none has finished yet: the empty view
        await(() -> released.dataList.isEmpty());
        assertEquals("暂无数据", ((TextView) ((ViewGroup) row(released.recyclerView, 0)).getChildAt(0)).getText());
        released.tvRelease.performClick();
        await(() -> released.dataList.size() == 2);

        row(released.recyclerView, 1).findViewById(R.id.tv_accelerate).performClick();
        AccelerateActivity log = next(AccelerateActivity.class);
        await(() -> log.dataList.size() == 1);
        View unlock = row(log.recyclerView, 0);
        assertEquals("任务奖励加速释放", text(unlock, R.id.tv_title));
        assertEquals("20积分", text(unlock, R.id.tv_integral));

        call(server, "api/blindbox/open", null, "draw_ids=" + first);  // an opened order links its released detail
        my.findViewById(R.id.ll_order_all).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class);
        MyOrderFragment all = (MyOrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        await(() -> all.orderList != null && all.orderList.size() == 2);
        assertEquals(first, all.orderList.get(1).getId());
        row(all.recyclerView, 1).findViewById(R.id.released_detail).performClick();
        ReleasedDetailActivity detail = next(ReleasedDetailActivity.class);
        await(() -> detail.dataList.size() == 1);
        View mine = row(detail.recyclerView, 0);
        assertEquals("潮玩盲盒", text(mine, R.id.tv_title));
        assertEquals("120积分", text(mine, R.id.tv_total));
    }
}
