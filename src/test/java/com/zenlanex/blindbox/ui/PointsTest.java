package com.zenlanex.blindbox.ui;

import static com.zenlanex.blindbox.ui.ReleasedTest.call;
import static com.zenlanex.blindbox.ui.ReleasedTest.row;
import static com.zenlanex.blindbox.ui.ReleasedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.ui.activity.IntegralActviity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.fragment.ChangeIntoFragment;
import com.zenlanex.blindbox.ui.fragment.IntegralDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.MessageDialog;

public class PointsTest extends AppTest {

    /** Leaves nothing for the next test: butterknife re-enables clicks on the looper, and AUTH is static. */
    @After
    public void cleanUp() {
        shadowOf(Looper.getMainLooper()).idle();
        MyApplication.AUTH = "";
    }

    /** Types the digits on the password dialog's keypad (keys 1-9, then blank, 0, delete). */
    static void typePassword(Dialog dialog, String digits) {
        ViewGroup pad = dialog.findViewById(R.id.customNumKeyView);
        for (char c : digits.toCharArray()) {
            int k = c == '0' ? 10 : c - '1';
            ((ViewGroup) pad.getChildAt(k / 3)).getChildAt(k % 3).performClick();
        }
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void billsPageAndTheExchangeTakesTheTradePassword() {
        login();
        for (int i = 0; i < 11; i++) {
            call(server, "api/user/exchange", "application/x-www-form-urlencoded", "amount=10&trade_pass=123456");
        }
        MyActivity my = open(MyActivity.class, new Intent());
        await(() -> my.user != null);
        my.findViewById(R.id.ll_integral).performClick();
        IntegralActviity screen = next(IntegralActviity.class);
        assertEquals("390", screen.tvIntergal.getText().toString());
        IntegralDetailFragment detail = screen.integralDetailFragment;
        await(() -> detail.bills.size() == 10);
        detail.recyclerView.scrollToPosition(9);
        await(() -> detail.bills.size() == 11);  // the second page
        assertEquals("-10", text(row(detail.recyclerView, 10), R.id.tv_money));

        assertEquals(View.VISIBLE, screen.tvChangeInto.getVisibility());
        screen.tvChangeInto.performClick();
        ChangeIntoFragment change = screen.changeIntoFragment;
        await(() -> change.systemBean != null);
        assertEquals("当前积分转换比例为 1:0.5", change.tvDis.getText().toString());
        change.edMoney.setText("1000");
        assertEquals("500.0", change.edActualMoney.getText().toString());
        screen.findViewById(R.id.iv_submit).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        typePassword(password, "123456");
        awaitToast("积分不足");
        password.findViewById(R.id.close).performClick();

        change.edMoney.setText("120");
        assertEquals("60.0", change.edActualMoney.getText().toString());
        screen.findViewById(R.id.iv_submit).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        typePassword(again, "654321");
        awaitToast("支付密码错误");
        assertTrue(again.isShowing());
        typePassword(again, "123456");
        await(() -> "270".equals(screen.tvIntergal.getText().toString()));
        MessageDialog done = (MessageDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MessageDialog).reduce((a, b) -> b).get();
        assertEquals("兑换成功，到账￥60.00", done.messageView.getText().toString());
        assertEquals(270.0, server.user(MOBILE).score, 0.001);
        assertEquals(1000 + 11 * 5 + 60, server.user(MOBILE).money, 0.001);

        screen.tvIntergalDetail.performClick();
        await(() -> "-120".equals(detail.bills.get(0).getWallet()));
        assertEquals("积分兑换余额", text(row(detail.recyclerView, 0), R.id.tv_title));
    }
}
