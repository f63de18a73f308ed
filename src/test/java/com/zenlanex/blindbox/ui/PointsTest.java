/*
 * Tests the points screen IntegralActviity: paging its bills, exchanging points for wallet balance
 * behind the trade password, and the cases where the ratio or the amount can't be used. It also
 * covers fetching the score when no user is cached, and closing the screen when offline.
 * awaitToast polls the latest toast for a given text.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.ui.activity.IntegralActviity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.fragment.ChangeIntoFragment;
import com.zenlanex.blindbox.ui.fragment.IntegralDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.MessageDialog;
import app.util2.SpHelper;

public class PointsTest extends AppTest {

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void billsPageAndTheExchangeTakesTheTradePassword() {
        login();
        // Eleven exchanges of 10 points each take the score from 500 to 390. At the 1:0.5 ratio
        // they add 11 × 5 to the wallet and leave one bill for a second page.
        for (int i = 0; i < 11; i++) {
            ok("api/user/exchange", "amount=10&trade_pass=123456");
        }
        MyActivity my = open(MyActivity.class, new Intent());
        await(() -> my.user != null);
        my.findViewById(R.id.ll_integral).performClick();
        IntegralActviity screen = next(IntegralActviity.class);
        assertEquals("390", screen.tvIntergal.getText().toString());
        IntegralDetailFragment detail = screen.integralDetailFragment;
        await(() -> detail.bills.size() == 10);
        // Scrolling to the last row of the first page of 10 makes the fragment fetch the next
        // page.
        detail.recyclerView.scrollToPosition(9);
        await(() -> detail.bills.size() == 11);  // the second page
        assertEquals("-10", text(row(detail.recyclerView, 10, R.id.tv_money)));

        assertEquals(View.VISIBLE, screen.tvChangeInto.getVisibility());
        screen.tvChangeInto.performClick();
        ChangeIntoFragment change = screen.changeIntoFragment;
        await(() -> change.systemBean != null);
        assertEquals("当前积分转换比例为 1:0.5", change.tvDis.getText().toString());
        // 1000 points show as 1000 × 0.5 = 500.0 of balance, but 1000 is more than the 390 held,
        // so the server refuses.
        change.edMoney.setText("1000");
        assertEquals("500.0", change.edActualMoney.getText().toString());
        screen.findViewById(R.id.iv_submit).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        typePin("123456");
        awaitToast("积分不足");
        // The refused attempt leaves its password dialog open, so it is closed before the next
        // exchange.
        password.findViewById(R.id.close).performClick();

        change.edMoney.setText("120");
        // 120 points at 0.5 give 60.0.
        assertEquals("60.0", change.edActualMoney.getText().toString());
        screen.findViewById(R.id.iv_submit).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        typePin("654321");
        awaitToast("支付密码错误");
        // A wrong password keeps the same dialog open for a retry.
        assertTrue(again.isShowing());
        typePin("123456");
        // 390 − 120 leaves 270.
        await(() -> "270".equals(screen.tvIntergal.getText().toString()));
        // reduce keeps the last MessageDialog, which is the success message of this exchange.
        MessageDialog done = (MessageDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MessageDialog).reduce((a, b) -> b).get();
        assertEquals("兑换成功，到账￥60.00", done.messageView.getText().toString());
        assertEquals(270.0, server.user(MOBILE).score, 0.001);
        // 1000 start + 55 from the earlier exchanges + 60 from this one = 1115.
        assertEquals(1000 + 11 * 5 + 60, server.user(MOBILE).money, 0.001);

        screen.tvIntergalDetail.performClick();
        // Bills come newest first, so the exchange just made heads the list as −120.
        await(() -> "-120".equals(detail.bills.get(0).getWallet()));
        assertEquals("积分兑换余额", text(row(detail.recyclerView, 0, R.id.tv_title)));
    }

    @Test
    public void anOfflinePullStopsItsSpinnerAndAnAmountWithoutRatioOrNumberShowsNothing() throws Exception {
        login();
        IntegralActviity screen = open(IntegralActviity.class, new Intent());
        IntegralDetailFragment detail = screen.integralDetailFragment;
        ChangeIntoFragment change = screen.changeIntoFragment;
        await(() -> detail.adapter.getItemCount() > 0 && change.systemBean != null);
        HomeTest.pullOffline(detail.swipe);

        screen.tvChangeInto.performClick();
        change.edMoney.setText("."); // the decimal keypad lets it come first
        // A lone "." isn't a number, so no amount is shown.
        assertEquals("", change.edActualMoney.getText().toString());

        // the ratio can't come: no amount shows
        server.stop();
        // With the server stopped, the ratio request times out, so no ratio is set and the amount
        // stays blank.
        ChangeIntoFragment later = open(IntegralActviity.class, new Intent()).changeIntoFragment;
        await(() -> "网络连接超时".equals(ShadowToast.getTextOfLatestToast()));
        later.edMoney.setText("100");
        assertEquals("", later.edActualMoney.getText().toString());
    }

    @Test
    public void withNoCachedUserTheScoreIsFetchedAndOfflineTheScreenStillCloses() {
        login();
        // Clearing both the in-memory user and the saved copy forces the screen to fetch the user;
        // the server's score is 500.
        MyApplication.userBean = null;
        SpHelper.remove(app, "userobject");
        IntegralActviity screen = open(IntegralActviity.class, new Intent());
        await(() -> screen.integralDetailFragment != null);
        assertEquals("500", screen.tvIntergal.getText().toString());

        // opened offline, nothing is set up; back still closes the screen
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        IntegralActviity offline = open(IntegralActviity.class, new Intent());
        offline.findViewById(R.id.img_back).performClick();
        assertTrue(offline.isFinishing());
    }
}
