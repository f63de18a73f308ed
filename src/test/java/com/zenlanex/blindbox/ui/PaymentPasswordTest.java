/*
 * Sets and then changes the pay password from the settings screen, then checks that the bank card
 * screen verifies it with the server before adding a card. save opens PaymentActivity and waits
 * for its title, which tells setting from changing. It then sends an SMS code and first submits a
 * mismatched confirmation to see it refused. Finally it submits matching entries and checks the
 * password the server stored.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.BankActivity;
import com.zenlanex.blindbox.ui.activity.BankAddActivity;
import com.zenlanex.blindbox.ui.activity.PaymentActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentPasswordTest extends ProfileTestBase {

    /** Opens the pay password screen from the settings and saves the password with an SMS code. */
    void save(SetUpActivity settings, String title, String password) {
        tap(settings, R.id.rly_pay_pwd);
        PaymentActivity screen = next(PaymentActivity.class);
        await(() -> title.contentEquals(screen.tvTitle.getText()));
        // The toast count is taken before the tap, so the wait sees a new toast even if its text
        // repeats an older one.
        int toasts = ShadowToast.shownToastCount();
        tap(screen.tvSend);
        await(() -> ShadowToast.shownToastCount() > toasts);
        screen.edPwd.setText(password);
        // The confirmation drops the first digit and appends 0, so "246810" becomes "468100" and
        // never matches.
        screen.edPwdTwo.setText(password.substring(1) + "0");
        screen.edCode.setText(server.smsCode(MOBILE));
        tap(screen, R.id.rly_action);
        assertEquals("两次输入支付密码不一致", ShadowToast.getTextOfLatestToast());
        screen.edPwdTwo.setText(password);
        tap(screen, R.id.rly_action);
        await(screen::isFinishing);
        assertEquals(password, server.user(MOBILE).trade_pwd);
    }

    @Test
    public void setThenChangeThePayPasswordWhichTheServerThenChecks() {
        login();
        // An empty stored password makes the screen open in its set mode rather than its change
        // mode.
        server.user(MOBILE).trade_pwd = "";
        SetUpActivity settings = open(SetUpActivity.class, new Intent());
        save(settings, "设置支付密码", "246810");
        save(settings, "修改支付密码", "135790");

        // the bank card screen asks the server to check the password before a card is added
        tap(settings, R.id.rly_bank);
        BankActivity cards = next(BankActivity.class);
        await(() -> cards.userBean != null && cards.adapter.getItemCount() == 2);
        tap(row(cards.recyclerView, 0, R.id.llyAdd));
        // The first password no longer works after the change and is refused.
        typePin("246810");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        tap(row(cards.recyclerView, 0, R.id.llyAdd));
        typePin("135790");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(BankAddActivity.class);
    }
}
