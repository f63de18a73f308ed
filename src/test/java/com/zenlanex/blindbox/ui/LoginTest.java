/*
 * Logs in from the home screen against the test server, by password and by SMS code. openLogin
 * opens MainActivity logged out, waits for its three boxes, taps the login button and ticks the
 * agreement. backHomeLoggedIn checks the finished login, the stored session and mobile, and the
 * server account. It then replays the result to home, which must hide the login button and show
 * the buy button. The helpers share the main and login fields, so openLogin must run first.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenlanex.blindbox.ui.HomeTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.LoginActivity;
import com.zenlanex.blindbox.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.util2.SpHelper;
import app.util2.UserSession;

public class LoginTest extends AppTest {

    /**
     * Set by openLogin and read by backHomeLoggedIn to hand the login result back to home.
     */
    MainActivity main;
    ActivityController<LoginActivity> login;

    /** Home logged out, its login button, and the agreement ticked. */
    LoginActivity openLogin() {
        main = open(MainActivity.class, new Intent());
        await(() -> main.boxList.size() == 3);
        tap(main.rlyLogin);
        // The controller is kept so its starting intent can be replayed to home with the result.
        login = started(LoginActivity.class);
        LoginActivity screen = login.get();
        tap(screen.findViewById(R.id.llCheck));
        assertTrue(screen.agreed);
        // The tick is checked both by the flag and by the resource the checkbox background was
        // created from.
        assertEquals(R.mipmap.pic_checked, shadowOf(screen.imgCheck.getBackground()).getCreatedFromResId());
        return screen;
    }

    /** The login screen finished with OK; home gets the result and reloads the user and boxes. */
    void backHomeLoggedIn(LoginActivity screen, String mobile) {
        await(screen::isFinishing);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(mobile, UserSession.getUser(app).getMobile());
        assertEquals(mobile, SpHelper.getString(app, "mobile"));
        assertTrue(UserSession.isLoggedIn(app));
        assertNotEquals(null, server.user(mobile));
        // The result is delivered to home with receiveResult, using the intent that started the
        // login and the code and data the login set.
        shadowOf(main).receiveResult(login.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        await(() -> main.user != null && main.rlyLogin.getVisibility() == View.GONE);
        assertEquals(mobile, main.user.getMobile());
        assertEquals(View.VISIBLE, main.rlyBuy.getVisibility());
    }

    @Test
    public void passwordLoginRefusesEmptyAndWrongThenSavesTheSession() {
        LoginActivity screen = openLogin();
        screen.edMobile.setText(MOBILE);
        tap(screen.btnNext); // no password: the screen's own check sends nothing
        // No loading dialog was ever created, so the missing password stopped the login before any
        // request.
        assertNull(screen.loadingDialog);
        assertEquals("", SpHelper.getString(app, "token"));

        // This tap unticks the agreement so the next attempt hits the agreement check; the tap
        // after the toast ticks it again.
        tap(screen.findViewById(R.id.llCheck));
        screen.etPwd.setText("123456");
        tap(screen.btnNext);
        assertEquals("请勾选并同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.llCheck));

        screen.etPwd.setText("654321");
        tap(screen.btnNext);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn(app));

        screen.etPwd.setText("123456");
        tap(screen.btnNext);
        backHomeLoggedIn(screen, MOBILE);
    }

    @Test
    public void smsLoginWithTheServersCodeRegistersANewMobile() {
        String mobile = "13912345678";
        LoginActivity screen = openLogin();
        tap(screen.tvLoginType);
        assertEquals("captcha", screen.loginType);
        assertEquals(View.VISIBLE, screen.tvSend.getVisibility());
        screen.edMobile.setText(mobile);
        tap(screen.tvSend);
        await(() -> server.smsCode(mobile) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(mobile);

        // The wrong code is chosen to differ from the server's: "000000", or "111111" when
        // "000000" is the real code.
        screen.etPwd.setText(code.equals("000000") ? "111111" : "000000");
        tap(screen.btnNext);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must not create the account for the new mobile.
        assertNull(server.user(mobile));

        screen.etPwd.setText(code);
        tap(screen.btnNext);
        backHomeLoggedIn(screen, mobile);
    }
}
