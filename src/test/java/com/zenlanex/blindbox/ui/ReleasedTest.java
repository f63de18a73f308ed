/*
 * Checks the released-points screens. These are the list of purchases by status tab, the unlock
 * log of one purchase, and the released detail reached from an opened order. The first test builds
 * server state by buying two boxes and finishing a task whose reward unlocks points, then
 * navigates from the profile screen. The second opens the list with only a token set and no
 * network, then loads a tab once the network is back.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.ui.activity.AccelerateActivity;
import com.zenlanex.blindbox.ui.activity.IntegralReleasedActviity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.activity.ReleasedDetailActivity;
import com.zenlanex.blindbox.ui.fragment.MyOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReleasedTest extends AppTest {

    @Test
    public void releasedPointsByStatusWithTheUnlockLog() {
        login();
        // buyBox returns the purchase's draw id, which is used later to open that box.
        int first = buyBox(1, 2);  // 60 × 2 locked
        buyBox(2, 1);              // 200 locked
        String request = ok("api/task/gainTask", null).get("request_id").getAsString();
        ok("api/task/executeTask?request_id=" + request, null);
        ok("api/task/gainTaskReward", null);  // unlocks 20 of the oldest

        MyActivity my = open(MyActivity.class, new Intent());
        await(() -> my.user != null);
        my.findViewById(R.id.ll_released_integral).performClick();
        IntegralReleasedActviity released = next(IntegralReleasedActviity.class);
        await(() -> released.dataList.size() == 2);
        // Locked total: 60 × 2 + 200 = 320, less the 20 the task reward unlocked, gives 300.
        assertEquals("300", released.tvIntergal.getText().toString());
        // Rows are newest first: row 0 is the 200-point box and row 1 the older 120-point one.
        View newest = row(released.recyclerView, 0), oldest = row(released.recyclerView, 1);
        assertEquals("数码盲盒", text(newest.findViewById(R.id.tv_title)));
        assertEquals("200积分", text(newest.findViewById(R.id.tv_total)));
        assertEquals("120积分", text(oldest.findViewById(R.id.tv_total)));
        // The progress value equals the 20 points unlocked from the oldest purchase.
        assertEquals(20, ((ProgressBar) oldest.findViewById(R.id.progress_bar)).getProgress());

        released.tvComplete.performClick();  // none has finished yet: the empty view
        await(() -> released.dataList.isEmpty());
        // With no data, row 0 is the empty view, whose first child holds the message.
        assertEquals("暂无数据", ((TextView) ((ViewGroup) row(released.recyclerView, 0)).getChildAt(0)).getText());
        released.tvRelease.performClick();
        await(() -> released.dataList.size() == 2);

        // The accelerate button on the oldest row opens that purchase's unlock log.
        row(released.recyclerView, 1).findViewById(R.id.tv_accelerate).performClick();
        AccelerateActivity log = next(AccelerateActivity.class);
        await(() -> log.dataList.size() == 1);
        View unlock = row(log.recyclerView, 0);
        assertEquals("任务奖励加速释放", text(unlock.findViewById(R.id.tv_title)));
        assertEquals("20积分", text(unlock.findViewById(R.id.tv_integral)));

        ok("api/blindbox/open?draw_ids=" + first, null);  // an opened order links its released detail
        my.findViewById(R.id.ll_order_all).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class);
        // Fragment 0 of the orders screen is the tab listing every order.
        MyOrderFragment all = (MyOrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        await(() -> all.orderList != null && all.orderList.size() == 2);
        // Orders are also newest first, so the first purchase sits at index 1.
        assertEquals(first, all.orderList.get(1).getId());
        row(all.recyclerView, 1).findViewById(R.id.released_detail).performClick();
        ReleasedDetailActivity detail = next(ReleasedDetailActivity.class);
        await(() -> detail.dataList.size() == 1);
        View mine = row(detail.recyclerView, 0);
        assertEquals("潮玩盲盒", text(mine.findViewById(R.id.tv_title)));
        assertEquals("120积分", text(mine.findViewById(R.id.tv_total)));
    }

    @Test
    public void releasedScreenOpensWithoutACachedUserAndOfflineThenLoadsByTab() {
        buyBox(1, 1);
        MyApplication.AUTH = server.tokenFor(MOBILE); // signed in, but no user kept in the session
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen shows the no-connection toast when it opens, instead
        // of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        IntegralReleasedActviity released = open(IntegralReleasedActviity.class, new Intent());
        assertEquals("网络连接不存在", ShadowToast.getTextOfLatestToast());

        // Putting back the saved network info lets the tab click load the single purchase.
        shadowOf(cm).setActiveNetworkInfo(online);
        released.tvAll.performClick();
        await(() -> released.dataList.size() == 1);
    }
}
