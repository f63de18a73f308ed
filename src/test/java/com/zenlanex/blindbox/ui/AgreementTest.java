/*
 * Checks that every entry point to the text page (the home rule link, the login screen's two
 * clickable spans, the profile links, the VIP screen's span and the settings about row) starts
 * AgreementActivity with the right "type" extra and that the page shows the server's title and
 * text for it. The last case takes the network away before the page is built and checks the page
 * reports that and stays empty.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.AgreementActivity;
import com.zenlanex.blindbox.ui.activity.LoginActivity;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;
import com.zenlanex.blindbox.ui.activity.VipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AgreementTest extends AppTest {

    /** Opens the AgreementActivity the app just started and checks the server's text for its type. */
    void shows(String type, String title, String paragraph) {
        // peek leaves the intent queued, so next() can still build the page from it.
        assertEquals(type, shadowOf(app).peekNextStartedActivity().getStringExtra("type"));
        AgreementActivity page = next(AgreementActivity.class);
        // The title arrives with the server's reply, so it is awaited rather than asserted at
        // once.
        await(() -> title.equals(page.tvTitle.getText().toString()));
        assertTrue(page.tvText.getText().toString().contains(paragraph));
    }

    /**
     * Clicks the span at that index in the array getSpans returns; an index past the spans found
     * throws.
     */
    static void clickSpan(TextView view, int index) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        spans[index].onClick(view);
    }

    @Test
    public void eachEntryOpensTheTextOfItsType() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.tvRule.performClick();
        shows("activity_rule", "活动规则", "每人每日限购，开盒奖品随机。");

        main.rlyLogin.performClick();
        LoginActivity login = next(LoginActivity.class);
        // Span 0 opens the user agreement and span 1 the privacy policy, as the shows calls check.
        clickSpan(login.tvRule, 0);
        shows("user_rule", "用户协议", "使用本应用即表示同意本协议。");
        clickSpan(login.tvRule, 1);
        shows("privacy_rule", "隐私政策", "我们仅收集提供服务所需的信息。");

        // Logging in makes the profile screen reachable from the same home screen.
        login();
        main.rlyMy.performClick();
        MyActivity my = next(MyActivity.class);
        my.tvArgument2.performClick();
        shows("user_rule", "用户协议", "使用本应用即表示同意本协议。");
        my.tvVipBuy.performClick();
        clickSpan(next(VipActivity.class).tvRule, 0);
        shows("vip_rule", "会员协议", "会员有效期自支付成功起计算。");
        my.imgRight.performClick();
        next(SetUpActivity.class).findViewById(R.id.rly_about).performClick();
        shows("about_us", "关于我们", "盲盒商城。");

        // the network drops before the page loads: the page says so and asks nothing
        my.tvArgument1.performClick();
        // The network goes after the click but before next() builds the page, so its request
        // starts offline.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AgreementActivity offline = next(AgreementActivity.class);
        assertEquals("网络连接不存在", ShadowToast.getTextOfLatestToast());
        // No request was made, so the text stays empty.
        assertEquals("", offline.tvText.getText().toString());
    }
}
