/*
 * Checks the prize list screen reached from the home screen's four entries, and the product detail
 * screen for box rewards and for points goods. The first test taps each entry to check the index
 * it passes, builds the prize list from the last intent, checks each box's name and reward count,
 * then opens two rewards' details. detail takes the next started ProductDetailActivity and checks
 * its pid and type extras. It waits until the content images arrive and the banner holds as many.
 * The second test opens a points good from the shop, then shows that a prize-list tap while
 * offline is refused.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.PrizeListActivity;
import com.zenlanex.blindbox.ui.activity.ProductDetailActivity;
import com.zenlanex.blindbox.ui.activity.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PrizeListTest extends BoxScreens {

    /** The detail screen opened by the last tap, once the goods have arrived. */
    ProductDetailActivity detail(String pid, int type) {
        ProductDetailActivity detail = started(ProductDetailActivity.class).get();
        assertEquals(pid, detail.getIntent().getStringExtra("pid"));
        assertEquals(type, detail.getIntent().getIntExtra("type", 0));
        await(() -> !detail.contentImages.isEmpty());
        assertEquals(detail.contentImages.size(), detail.banner.getRealCount());
        return detail;
    }

    @Test
    public void prizeListsShowEachBoxsRewardsAndTheirDetail() {
        MainActivity main = home().get();
        View[] entries = {main.tvPrizeList, main.tvPrizeList1, main.tvPrizeList2, main.tvPrizeList3};
        Intent opened = null;
        for (int k = 0; k < entries.length; k++) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
            entries[k].performClick();
            opened = shadowOf(app).getNextStartedActivity();
            assertEquals(PrizeListActivity.class.getName(), opened.getComponent().getClassName());
            // Entry k passes index k − 1, from −1 for the first entry to 2 for the last. The
            // default of 9 makes a missing extra fail.
            assertEquals(k - 1, opened.getIntExtra("index", 9));
        }
        // Only the last entry's intent is built, so the list opens at index 2.
        PrizeListActivity list = Robolectric.buildActivity(PrizeListActivity.class, opened).setup().get();
        await(() -> list.items.size() == 3);
        // opened at the third box's rewards, asked for by the last entry
        shadowOf(Looper.getMainLooper()).idle();
        // A holder at position 2 after idling shows that the list was scrolled to the third box.
        assertNotNull(list.recyclerView.findViewHolderForAdapterPosition(2));
        String[] names = {"潮玩盲盒", "数码盲盒", "美妆盲盒"};
        // Each box's reward count, in list order.
        int[] rewards = {3, 4, 3};
        for (int k = 0; k < 3; k++) {
            assertEquals(names[k], text(child(list.recyclerView, k, R.id.tv_title)));
            RecyclerView row = (RecyclerView) child(list.recyclerView, k, R.id.recyclerView);
            assertEquals(rewards[k], row.getAdapter().getItemCount());
        }

        RecyclerView toys = (RecyclerView) child(list.recyclerView, 0, R.id.recyclerView);
        child(toys, 0, R.id.rly_reward).performClick();
        // Box rewards open detail with type 3.
        ProductDetailActivity figure = detail("101", 3);
        assertEquals("限量款", figure.tvSubtitle.getText().toString());
        assertEquals("￥69.00", figure.tvMoney.getText().toString());
        // A box reward's price is filled in but hidden; points goods show theirs (see the cup
        // below).
        assertEquals(View.GONE, figure.tvMoney.getVisibility());
        assertEquals(2, figure.contentImages.size());
        assertEquals("PVC", figure.paramsList.get(0).getContent());
        figure.tvTab2.performClick();
        assertEquals(View.VISIBLE, figure.recyclerView2.getVisibility());
        // The second tab shows the two parameter rows of goods 101.
        assertEquals(2, figure.recyclerView2.getAdapter().getItemCount());

        child(toys, 1, R.id.rly_reward).performClick();
        ProductDetailActivity bear = detail("102", 3);
        assertEquals("毛绒款", bear.tvSubtitle.getText().toString());
        // Goods 102 has no parameters, so its second tab is hidden.
        assertEquals(View.GONE, bear.tvTab2.getVisibility()); // no params
    }

    @Test
    public void scoreGoodsShowTheirSkuDetailAndOfflineTapsAreRefused() {
        MainActivity main = home().get();
        main.tvShop.performClick();
        ShopActivity shop = next(ShopActivity.class);
        await(() -> !shop.dataList.isEmpty());
        child(shop.recyclerView, 0, R.id.ll_item).performClick();
        // Points goods from the shop open detail with type 1, and their price is a points figure.
        ProductDetailActivity cup = detail("301", 1);
        assertEquals("500ml", cup.tvSubtitle.getText().toString());
        assertEquals("100", cup.tvMoney.getText().toString());
        assertEquals(View.VISIBLE, cup.tvMoney.getVisibility());
        assertEquals("500ml", cup.paramsList.get(0).getContent());

        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        // Idling lets ButterKnife's click guard accept the next tap after the earlier shop tap.
        shadowOf(Looper.getMainLooper()).idle();
        main.tvPrizeList.performClick();
        assertEquals("网络连接不存在", ShadowToast.getTextOfLatestToast());
        // Offline, the tap only toasts, and no screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
