/*
 * Checks the profile screen reached from home. Three boxes are bought, two of them opened and one
 * of those shipped on the server. MyActivity's order counts, masked mobile, code, points and VIP
 * badge are then compared with what the server holds. Raising the server user to VIP 3 with a
 * ten-day expiry and pulling to refresh must switch the badge and show the end date. Each entry is
 * tapped through entry, which checks the started screen and returns its intent for extras.
 * Finally, with no active network, a tap must show a refusal toast and start nothing.
 */
package com.zenlanex.blindbox.ui;

import static com.zenlanex.blindbox.ui.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.AgreementActivity;
import com.zenlanex.blindbox.ui.activity.InfoActivity;
import com.zenlanex.blindbox.ui.activity.IntegralActviity;
import com.zenlanex.blindbox.ui.activity.IntegralReleasedActviity;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.MyActivity;
import com.zenlanex.blindbox.ui.activity.MyOrderActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;
import com.zenlanex.blindbox.ui.activity.ShareActivity;
import com.zenlanex.blindbox.ui.activity.VipActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Shop;

public class MyTest extends AppTest {

    /** Taps the entry and returns the intent it started, checking the screen it names. */
    Intent entry(MyActivity my, int id, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // its own tap started.
        tap(my.findViewById(id));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void profileShowsUserCountsAndVipAndEachEntryOpensItsScreen() throws Exception {
        buyBox(1, 1); // waiting to be opened
        int opened = buyBox(2, 1), shipped = buyBox(3, 2);
        // Opening two of the draws leaves the first purchase unopened, and the shipped one is then
        // shipped on the server; the counts checked below follow from these three states.
        ok("api/blindbox/open?draw_ids=" + opened + "," + shipped, null);
        assertTrue(server.ship(shipped));

        MainActivity main = home().get();
        tap(main.rlyMy);
        MyActivity my = next(MyActivity.class);
        // The other fields are read once the total shows all three purchases.
        await(() -> "3".equals(my.tvAllNum.getText().toString()));
        assertEquals("1", my.tvShippedNum.getText().toString());
        assertEquals("1", my.tvReceivedNum.getText().toString());
        assertEquals("0", my.tvCompleteNum.getText().toString());
        assertEquals("盲盒玩家", my.tvName.getText().toString());
        // The middle four digits of the mobile are masked.
        assertEquals("138****0000", my.tvMobile.getText().toString());
        assertEquals("MH8000", my.tvCode.getText().toString());
        assertEquals("500", my.tvIntegral.getText().toString());
        assertEquals(View.VISIBLE, my.imgLevel.getVisibility());
        assertEquals("VIP 0", my.tvVip.getText().toString());
        assertEquals(R.drawable.shape_vip_off, shadowOf(my.tvVip.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_vip, shadowOf(my.imgVip.getDrawable()).getCreatedFromResId());

        // the user becomes VIP 3 for ten days: a pull shows it with its end date
        Shop.User user = server.user(MOBILE);
        user.vip_level = 3;
        // The expiry is in seconds: the current time in seconds plus 10 × 86400 seconds, ten days
        // ahead.
        user.vip_expire = System.currentTimeMillis() / 1000 + 10 * 86400;
        HomeTest.pull(my.swipe);
        await(() -> "VIP 3".equals(my.tvVip.getText().toString()));
        assertEquals(R.drawable.shape_vip_on, shadowOf(my.tvVip.getBackground()).getCreatedFromResId());
        // The expected text formats the expiry, multiplied by 1000 into milliseconds, as a date in
        // the default time zone, followed by the suffix.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.vip_expire * 1000)) + "到期",
                my.tvVipTime.getText().toString());

        entry(my, R.id.img_right, SetUpActivity.class);
        entry(my, R.id.img_avatar, InfoActivity.class);
        entry(my, R.id.tv_vip_buy, VipActivity.class);
        entry(my, R.id.tv_share, ShareActivity.class);
        entry(my, 2131231131, IntegralActviity.class); // the points entries, by the ids MyActivity binds
        entry(my, 2131231143, IntegralReleasedActviity.class);
        String[] types = {"all", "nosend", "noget", "nocomment"}; // the four order entries
        // The four order entries have consecutive ids from the first, so entry i pairs with
        // types[i], and each must pass mid 0.
        for (int i = 0; i < 4; i++) {
            Intent orders = entry(my, 2131231138 + i, MyOrderActivity.class);
            assertEquals(types[i], orders.getStringExtra("type"));
            assertEquals(0, orders.getIntExtra("mid", -1));
        }
        assertEquals("privacy_rule", entry(my, R.id.tv_argument1, AgreementActivity.class).getStringExtra("type"));
        assertEquals("user_rule", entry(my, R.id.tv_argument2, AgreementActivity.class).getStringExtra("type"));
        tap(my.tvCopy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("MH8000", clip());

        // offline, an entry is refused with the screen's message
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(my.tvShare);
        assertEquals("网络连接不存在", ShadowToast.getTextOfLatestToast());
        // A null here confirms the refused tap started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
