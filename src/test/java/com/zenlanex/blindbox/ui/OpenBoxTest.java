/*
 * Buys blind boxes on the fake shop server and opens them in two ways: from the home screen's
 * pager or open button, and from a row of the order list. After each opening it checks the prize
 * dialog and the server's order. prizes waits for a PrizeDialog that is showing, then checks how
 * many prizes it lists and that its message names one of the box's possible rewards. assertOpened
 * checks that the opened order is waiting to ship and that its items add up to the right count,
 * all drawn from the given goods ids.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.fragment.MyOrderFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.PrizeDialog;
import server.Shop;

public class OpenBoxTest extends BoxScreens {

    /** The prize dialog the app shows (a reload's loading dialog may come after it): count prizes of the box. */
    static PrizeDialog prizes(int count, List<String> rewards) {
        // Dialogs are filtered by type and by isShowing, so a dismissed prize dialog from an
        // earlier opening is never the one checked.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PrizeDialog && d.isShowing()));
        PrizeDialog dialog = (PrizeDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof PrizeDialog && d.isShowing()).findFirst().get();
        assertEquals(count, dialog.recyclerView.getAdapter().getItemCount());
        String text = dialog.messageView.getText().toString();
        // Strips the fixed prefix, and the suffix added for several prizes, to leave the first
        // prize's name. For example, "恭喜您获得萌宠小熊公仔等商品" leaves "萌宠小熊公仔".
        String first = text.replaceFirst("^恭喜您获得", "").replaceFirst("等商品$", "");
        // `>` binds tighter than `==`, so this requires the suffix exactly when more than one
        // prize was drawn.
        assertTrue(text, rewards.contains(first) && text.endsWith("等商品") == count > 1);
        return dialog;
    }

    static void assertOpened(Shop.Order order, int count, List<Integer> rewards) {
        assertEquals("nosend", order.status);
        // Item quantities are summed, so a line holding two of the same prize counts as 2.
        assertEquals(count, order.items.stream().mapToInt(i -> i.num).sum());
        assertTrue(order.items.stream().allMatch(i -> rewards.contains(i.goods_id)));
    }

    @Test
    public void boxesOpenFromHomeAndShowTheirPrizes() {
        buyBox(1, 2);
        buyBox(2, 1);
        MainActivity main = home().get();
        // Two boxes were bought (two draws of box 1, one of box 2), so the open button shows and
        // the selected first box reports 2 draws.
        assertEquals(View.VISIBLE, main.rlyOpen.getVisibility());
        assertEquals("2", main.tvNum.getText().toString());
        // draw_ids holds the server order's id as text; it is parsed below to look that order up.
        String box1 = main.boxList.get(0).getDraw_ids(), box2 = main.boxList.get(1).getDraw_ids();

        // Advances the main looper by 100 ms so the home screen's delayed posts run before the
        // pager child is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.viewpager.getChildAt(0).performClick(); // a tap on the box in the pager
        prizes(2, List.of("星空宇航员手办", "萌宠小熊公仔", "隐藏款机甲战士")).findViewById(R.id.rl_align).performClick();
        assertOpened(server.order(Integer.parseInt(box1)), 2, List.of(101, 102, 103));
        // Once opened, the box's draw count falls to 0 and the buy button takes the open button's
        // place.
        await(() -> "0".equals(main.boxList.get(0).getDraw_count()));
        assertEquals(View.VISIBLE, main.rlyBuy.getVisibility());

        // Selecting the second box type switches the count to its single draw; this box is opened
        // with the button instead of the pager.
        child(main.rvType, 1, R.id.rlyItem).performClick();
        assertEquals("1", main.tvNum.getText().toString());
        main.rlyOpen.performClick();
        prizes(1, List.of("蓝牙耳机", "便携音箱", "充电宝", "智能手表"));
        assertOpened(server.order(Integer.parseInt(box2)), 1, List.of(104, 105, 106, 107));
        await(() -> "0".equals(main.boxList.get(1).getDraw_count()));

        child(main.rvType, 2, R.id.rlyItem).performClick(); // nothing bought of the third box
        main.viewpager.getChildAt(0).performClick();
        assertEquals("点击下方按钮购买盲盒，才能打开盲盒哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderOpensFromTheOrderList() {
        buyBox(3, 2);
        buyBox(1, 1);
        login();
        open(MyActivity.class, new Intent()).findViewById(R.id.ll_order_all).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class);
        // Every fragment is cast to MyOrderFragment; the one with salesModel "0" is the tab of all
        // orders.
        MyOrderFragment all = (MyOrderFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "0".equals(((MyOrderFragment) f).salesModel)).findFirst().get(); // the tab of all orders
        await(() -> all.orderList != null && all.orderList.size() == 2);
        // Box 1 was bought last, so its order is row 0 and box 3's order is row 1.
        int beauty = all.orderList.get(1).getId(), toys = all.orderList.get(0).getId(); // newest first

        child(all.recyclerView, 1, R.id.open_box).performClick();
        prizes(2, List.of("丝绒口红", "淡香水", "补水面膜")).findViewById(R.id.rl_align).performClick();
        assertOpened(server.order(beauty), 2, List.of(108, 109, 110));
        await(() -> "nosend".equals(all.orderList.get(1).getStatus_code()));
        assertEquals("待发货", text(child(all.recyclerView, 1, R.id.tv_status)));
        assertEquals(View.GONE, child(all.recyclerView, 1, R.id.open_box).getVisibility());
        // Opening one order leaves the other untouched: it still has its draw left and its open
        // button.
        assertEquals(1, server.order(toys).draws_left);
        assertEquals(View.VISIBLE, child(all.recyclerView, 0, R.id.open_box).getVisibility());
    }
}
