package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.BlindboxBean;
import com.zenlanex.blindbox.bean.NoticeBean;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.ui.activity.AddressListActivity;
import com.zenlanex.blindbox.ui.activity.KefuActivity;
import com.zenlanex.blindbox.ui.activity.LoginActivity;
import com.zenlanex.blindbox.ui.activity.MainActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.core.util.ErrorRecord;
import app.dialog.NoticeDialog;
import app.util2.SpHelper;
import app.util2.UserSession;
import server.Shop;
import server.ShopServer;

public class HomeTest extends AppTest {

    /**
     * The pixel at the middle, for example (8, 8) in a 16x16 bitmap, which the circle crop leaves
     * opaque.
     */
    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Clicks as a user would: after the one-second throttles, letting ButterKnife's debounce settle. */
    public static void tap(View view) {
        // Idling one second first lets any earlier click's throttle pass; idling after runs the
        // work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView strip(MainActivity main, int position) {
        // The view holder exists only for a laid-out position, so this works for visible rows.
        return (TextView) main.rvType.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
    }

    /** Pulls the swipe layout down as far as its listener is concerned. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // setRefreshing(true) shows the spinner but does not call the listener, so onRefresh is
        // then called directly, as a finished drag would.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /** A pull while offline: refused with the screen's message and its spinner stopped; then online again. */
    static void pullOffline(SwipeRefreshLayout swipe) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) swipe.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored once the refusal is checked.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(swipe);
        assertEquals("网络连接不存在", ShadowToast.getTextOfLatestToast());
        // The screen must stop the spinner when it refuses the pull.
        assertFalse(swipe.isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    /** Gives the seed user a second address on the server: 王五's, id 7. */
    static void addSecondAddress(ShopServer server) {
        Shop.Address second = new Shop.Address();
        // Id 7 is what picking tests check for in the result.
        second.id = 7;
        second.consignee = "王五";
        second.phone = "13700002222";
        second.province_name = "上海市";
        second.city_name = "上海市";
        second.area_name = "徐汇区";
        second.address = "漕溪路2号";
        server.user(MOBILE).addresses.add(second);
    }

    /**
     * Picks the second address in the picker the screen opened and returns to the screen (result,
     * then resume), leaving time for the replies its resume asks for.
     */
    static void pickSecondAddress(ActivityController<? extends Activity> screen) {
        // The picker intent the screen started; reading it takes it off the queue.
        Intent pick = shadowOf(screen.get()).getNextStartedActivity();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        await(() -> list.addresses.size() == 2);
        tap(row(list.recyclerView, 1, R.id.ll_item));
        // Paused before the result and resumed after it, the order an activity goes through when
        // coming back from another.
        screen.pause();
        shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        screen.resume();
        // Waits half a second of wall time so the requests the resume makes can be answered.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loggedInHomeShowsBoxesNoticesPopupUserAndReloadsOnPull() throws Exception {
        MainActivity main = home().get();
        // Three boxes from the server, one page each.
        assertEquals(3, main.pagerAdapter.getCount());
        assertEquals("潮玩盲盒", strip(main, 0).getText().toString());
        assertEquals("美妆盲盒", strip(main, 2).getText().toString());
        // The first box is selected when the list first loads.
        assertTrue(main.boxList.get(0).isSelect());

        // notices, newest first, and the popup
        await(() -> main.banner.getAdapter() != null);
        // Twelve notices in the banner, with the newest at index 0.
        assertEquals(12, main.banner.getAdapter().getRealCount());
        assertEquals("五一活动预告", ((NoticeBean.DataBean) main.banner.getAdapter().getData(0)).getTitle());
        // The popup arrives with the server's reply, so it is awaited among the shown dialogs.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NoticeDialog));
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog).findFirst().get();
        assertEquals("欢迎来到盲盒商城", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals("每日完成任务可加速释放积分。", ((NoticeDialog) popup).contentView.getText().toString());

        // the user: level icon for expert 1, sign-in offered, buy button with today's limit, default address
        await(() -> main.user != null);
        assertEquals(R.mipmap.ic_main_vip5, shadowOf(main.imgLevel.getBackground()).getCreatedFromResId());
        assertEquals("VIP", text(main.tvVip));
        // the server's avatar (a 16x16 PNG of one colour from its path), cropped to a circle
        int colour = 0xff000000 | ("images/avatar.png".hashCode() & 0xffffff);
        // The image loads in the background, so the drawable and its colour are awaited.
        await(() -> main.imgAvatar.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) main.imgAvatar.getDrawable()).getBitmap()) == colour);
        assertEquals(View.VISIBLE, main.tvSignin.getVisibility());
        assertEquals(View.GONE, main.rlyLogin.getVisibility());
        assertEquals(View.VISIBLE, main.rlyBuy.getVisibility());
        assertEquals("今日可购买数量：10", main.tvBuyNum.getText().toString());
        await(() -> main.address != null && "科技园路1号".equals(main.address.getAddress())); // the default address

        // choosing the second box in the strip selects it
        tap(main.rvType.findViewHolderForAdapterPosition(1).itemView);
        await(() -> main.viewpager.getCurrentItem() == 1);
        assertTrue(main.boxList.get(1).isSelect());
        assertFalse(main.boxList.get(0).isSelect());
        assertEquals(1, main.selectedIndex);

        // two of that box bought elsewhere: a pull shows them ready to open
        buyBox(2, 2);
        pull(main.swipe);
        await(() -> "2".equals(main.boxList.get(1).getDraw_count()));
        assertFalse(main.swipe.isRefreshing());
        assertEquals(View.VISIBLE, main.rlyOpen.getVisibility());
        assertEquals("2", main.tvNum.getText().toString());
        // 10 for today less the 2 just bought leaves 8.
        assertEquals(8, main.buyLimitToday);
    }

    @Test
    public void aReloadWithNoBoxesRefusesTheBuyInsteadOfTheEarlierBox() {
        MainActivity main = home().get();
        tap(main.rlyBuy);
        assertEquals("潮玩盲盒", text(main.payDialog.titleView));
        main.payDialog.dismiss();

        // A reply with no boxes; the earlier selection must not be used for the next buy.
        main.showBlindboxes(new Gson().fromJson("{\"buy_limit_today\":\"10\",\"buy_per_time\":\"5\",\"data\":[]}",
                BlindboxBean.class));
        tap(main.rlyBuy);
        assertEquals("请选择盲盒类型", ShadowToast.getTextOfLatestToast());
        // The dialog from the first buy still exists but is not shown again.
        assertFalse(main.payDialog.isShowing());
    }

    @Test
    public void anAddressPickedInTheBuyDialogStaysAfterReturning() {
        addSecondAddress(server);
        ActivityController<MainActivity> home = home();
        MainActivity main = home.get();
        tap(main.rlyBuy);
        main.payDialog.addressView.performClick();
        pickSecondAddress(home);
        // The picked address, id 7, replaces the default on the home screen and in the still-open
        // dialog.
        assertEquals(7, main.address.getId());
        assertEquals("收货地址：王五 13700002222 上海市上海市徐汇区漕溪路2号", text(main.payDialog.addressView));
    }

    @Test
    public void loggedOutHomeOffersLoginAndBackTwiceMovesTheTaskBack() {
        MainActivity main = open(MainActivity.class, new Intent());
        await(() -> main.boxList.size() == 3);
        assertEquals(View.VISIBLE, main.rlyLogin.getVisibility());
        assertEquals(View.GONE, main.rlyBuy.getVisibility());
        // Logged out, the buy limit stays 0.
        assertEquals(0, main.buyLimitToday);

        tap(main.rlyMy);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        started(LoginActivity.class);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only warns; the task stays in front.
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.dispatchKeyEvent(back);
        // The second press moves the task back without finishing the activity.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void kefuOpensTheServersCustomerServicePage() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.tvKefu);
        KefuActivity kefu = next(KefuActivity.class);
        String url = server.url() + "kefu";
        // The page's WebView was asked to load the server's customer-service URL.
        assertEquals(url, shadowOf(kefu.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        // Fetches the same URL directly to check the server serves the page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("在线客服"));
        }
    }

    @Test
    public void aTokenTheServerDoesNotKnowLogsOutAndTheScreenSaysSo() {
        // A stored token, auth value and user that make the app look logged in, with a token the
        // server does not know.
        SpHelper.putString(app, "token", "stale");
        MyApplication.AUTH = "stale";
        UserSession.saveUser(app, new UserBean());
        ErrorRecord.getInstance().setLastTime(null);
        open(MainActivity.class, new Intent());
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected token clears the session.
        assertFalse(UserSession.isLoggedIn(app));
    }
}
