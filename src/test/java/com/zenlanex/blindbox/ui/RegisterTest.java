/*
 * Tests the password screen in its two modes and its send-code countdown. When opened from
 * settings it changes the password, with the mobile fixed, and logs out. When opened from login it
 * resets a forgotten password, with the mobile editable. resetWithCode drives the shared tail of
 * both: send a code, try a wrong code, then the server's code. Each test then checks the new
 * password by posting straight to the server's login endpoint with login().
 */
package com.zenlanex.blindbox.ui;

import static com.zenlanex.blindbox.ui.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.LoginActivity;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.RegisterActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util2.TimeUtils;
import app.util2.UserSession;

public class RegisterTest extends AppTest {

    /** The server's answer to a password login. */
    String login(String password) {
        // Reads the errmsg of the server's JSON answer, so the asserts compare the server's
        // messages, not status codes.
        return call("api/user/login", "type=password&mobile=" + MOBILE + "&password=" + password).get("errmsg").getAsString();
    }

    /** Sends the code, then tries a wrong one before the server's: the server's message, then its answer. */
    void resetWithCode(RegisterActivity screen, String password) {
        tap(screen.tvSend);
        await(() -> server.smsCode(MOBILE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(MOBILE);
        screen.edNewPwd.setText(password);
        screen.edNewPwdTwo.setText(password);
        // Chooses a code that surely differs from the server's: 111111 when the server sent
        // 000000, otherwise 000000.
        screen.edCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(R.id.rly_action));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open; only the right code finishes it.
        assertFalse(screen.isFinishing());
        screen.edCode.setText(code);
        tap(screen.findViewById(R.id.rly_action));
        await(screen::isFinishing);
    }

    @Test
    public void changePasswordFromSettingsLogsOutAndOnlyTheNewOneWorks() throws Exception {
        login();
        SetUpActivity setUp = open(SetUpActivity.class, new Intent());
        tap(setUp.findViewById(2131231342));
        RegisterActivity screen = next(RegisterActivity.class);
        assertEquals("修改密码", screen.tvTitle.getText().toString());
        await(() -> MOBILE.equals(screen.edNewMobile.getText().toString()));
        // In change mode the mobile comes from the logged-in user and cannot be edited.
        assertFalse(screen.edNewMobile.isEnabled());

        screen.edCode.setText("123456");
        screen.edNewPwd.setText("abcdef1");
        screen.edNewPwdTwo.setText("abcdef2");
        tap(screen.findViewById(R.id.rly_action));
        // Mismatched passwords are caught before any request, so the toast is checked without
        // waiting.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        resetWithCode(screen, "abcdef1");
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn(app));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the relaunched home replaces the whole back stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The old password is refused and the new one accepted, so the change reached the server.
        assertEquals("账号或密码错误", login("123456"));
        assertEquals("登录成功", login("abcdef1"));
    }

    @Test
    public void forgotPasswordFromLoginSetsTheNewOne() throws Exception {
        LoginActivity loginScreen = open(LoginActivity.class, new Intent());
        tap(loginScreen.findViewById(R.id.tvRegister));
        RegisterActivity screen = next(RegisterActivity.class);
        assertEquals("忘记密码", screen.tvTitle.getText().toString());
        assertTrue(screen.edNewMobile.isEnabled());

        tap(screen.tvSend);
        // Sending a code with an empty mobile is refused before any request.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        screen.edNewMobile.setText(MOBILE);
        screen.edCode.setText("123456");
        screen.edNewPwd.setText("12345");
        screen.edNewPwdTwo.setText("12345");
        tap(screen.findViewById(R.id.rly_action));
        // Five characters are below the six-character minimum the screen enforces.
        assertEquals("密码不能小于6位数", ShadowToast.getTextOfLatestToast());

        resetWithCode(screen, "654321");
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("账号或密码错误", login("123456"));
        assertEquals("登录成功", login("654321"));
    }

    @Test
    public void sendingAgainRestartsTheOneCountdown() throws Exception {
        open(LoginActivity.class, new Intent()).findViewById(R.id.tvRegister).performClick();
        RegisterActivity screen = next(RegisterActivity.class);
        // Starts the countdown twice on the same view; the assertion below expects the label of a
        // single countdown.
        TimeUtils.startCountdown(screen, screen.tvSend, "");
        TimeUtils.startCountdown(screen, screen.tvSend, "");
        // Sleeps in real time, then idles the main looper so the countdown's posted updates run.
        // After about 1.5 s the label is expected to read one tick down from 60.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已发送(59)", text(screen.tvSend));
    }
}
