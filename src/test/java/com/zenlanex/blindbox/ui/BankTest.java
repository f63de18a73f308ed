/*
 * Tests the bank-card screens against the shop server: listing, picking and deleting pay cards
 * behind the payment password, adding a card with an SMS code, and the add button when the user
 * has not loaded. card() builds server records; cards() opens the list from settings and waits
 * until it has both the user and its rows; serverCards() sums up the server's cards as id plus
 * type for comparison. Each test changes the server or the UI and then checks both sides.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.BankBean;
import com.zenlanex.blindbox.ui.activity.BankActivity;
import com.zenlanex.blindbox.ui.activity.BankAddActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Shop;

public class BankTest extends ProfileTestBase {

    /**
     * A server card record whose phone is the test user's.
     */
    static Shop.Card card(int id, String no, String bank, String type) {
        Shop.Card c = new Shop.Card();
        c.id = id;
        c.bankcard = no;
        c.bank_name = bank;
        c.phone = MOBILE;
        c.type = type;
        return c;
    }

    ActivityController<BankActivity> cards(SetUpActivity settings, int rows) {
        tap(settings, R.id.rly_bank);
        ActivityController<BankActivity> screen = started(BankActivity.class);
        // The adapter has one extra row, the add row, and the screen also needs its user before
        // cards can be added.
        await(() -> screen.get().userBean != null && screen.get().adapter.getItemCount() == rows + 1); // + the add row
        return screen;
    }

    String serverCards() {
        // For example cards 1 pay and 8 withdraw give "1pay,8withdraw".
        return server.user(MOBILE).cards.stream().map(c -> c.id + c.type).collect(Collectors.joining(","));
    }

    @Test
    public void payCardsAreListedPickedAndDeletedAfterThePasswordCheck() {
        login();
        // Card 8 is a withdraw card; the list below shows [1, 9], so it is not listed, while card
        // 1 comes with the seed user.
        server.user(MOBILE).cards.add(card(8, "6217000000008888", "中国建设银行", "withdraw"));
        server.user(MOBILE).cards.add(card(9, "6225880000009999", "招商银行", "pay"));
        SetUpActivity settings = open(SetUpActivity.class, new Intent());
        BankActivity list = cards(settings, 2).get();
        assertEquals("[1, 9]", list.beanList.stream().map(BankBean::getId).collect(Collectors.toList()).toString());
        // Position 0 is the add row, so position 2 is card 9; the number keeps its first and last
        // four digits.
        assertEquals("6225 **** **** 9999", ((TextView) row(list.recyclerView, 2, R.id.tv_bankid)).getText().toString());
        // Selecting a card finishes the screen with RESULT_OK and the card as "bean".
        tap(row(list.recyclerView, 2, R.id.tv_select));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("招商银行", ((BankBean) shadowOf(list).getResultIntent().getSerializableExtra("bean")).getBank_name());

        // A fresh list from settings, since the first one finished on the pick.
        BankActivity again = cards(settings, 2).get();
        tap(row(again.recyclerView, 1, R.id.tv_delete));
        confirm();
        // A wrong password must leave all three server cards in place.
        typePin("654321");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1pay,8withdraw,9pay", serverCards());
        tap(row(again.recyclerView, 1, R.id.tv_delete));
        confirm();
        // The right password deletes card 1, the row-1 card.
        typePin("123456");
        await(() -> again.beanList.size() == 1);
        assertEquals("8withdraw,9pay", serverCards());
        assertEquals(9, again.beanList.get(0).getId());
    }

    @Test
    public void addsAPayCardOfTheBankItsNumberNamesWithAnSmsCode() {
        login();
        SetUpActivity settings = open(SetUpActivity.class, new Intent());
        ActivityController<BankActivity> list = cards(settings, 1);
        // The add row sits at position 0 and asks for the payment password first.
        tap(row(list.get().recyclerView, 0, R.id.llyAdd));
        typePin("123456");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        BankAddActivity add = next(BankAddActivity.class);
        await(() -> add.pickerView != null && "张三".contentEquals(add.tvNickname.getText()));
        // The supported-banks dialog is shown as the add screen opens, so it is the latest dialog.
        Dialog banks = ShadowDialog.getLatestDialog(); // the supported banks, shown on opening
        tap(banks.findViewById(R.id.tv_clear));
        assertTrue(!banks.isShowing());

        add.edBankcard.setText("6225880000112233");
        // Tapping the bank field fills the bank from the card number.
        tap(add.tvBankName);
        await(() -> "招商银行".contentEquals(add.tvBankName.getText()));
        add.edPhone.setText("13700001234");
        tap(add.tvSend);
        await(() -> server.smsCode("13700001234") != null);
        String code = server.smsCode("13700001234");
        // A code sure to differ from the real one: 111111 if the real code is 000000, otherwise
        // 000000.
        add.edCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(add, R.id.rly_action);
        confirm();
        // A wrong code is reported in a dialog's message view, not in a toast.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && "验证码错误".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText()));
        add.edCode.setText(code);
        tap(add, R.id.rly_action);
        confirm();
        await(add::isFinishing);
        // Index 1, after the seed user's card.
        Shop.Card added = server.user(MOBILE).cards.get(1);
        assertEquals("6225880000112233 招商银行 13700001234 pay", added.bankcard + " " + added.bank_name + " " + added.phone + " " + added.type);
        // Pause and resume make the list reload, now with two cards.
        list.pause().resume();
        await(() -> list.get().beanList.size() == 2);
    }

    @Test
    public void addTappedBeforeTheUserHasLoadedFetchesItAndStopsTheSpinner() throws Exception {
        login();
        // opened offline: neither the cards nor the user arrive; back online a pull brings the cards
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the screen opens.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        BankActivity list = open(BankActivity.class, new Intent());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the pull brings the cards; the user was not fetched again.
        HomeTest.pull(list.swipe);
        // Two rows: the seed card and the add row.
        await(() -> list.adapter.getItemCount() == 2);

        // With no user loaded, tapping add makes the screen fetch it, and the loading dialog must
        // be gone afterwards.
        tap(row(list.recyclerView, 0, R.id.llyAdd));
        await(() -> list.userBean != null);
        assertFalse(list.loadingDialog.isShowing());
    }
}
