/*
 * Changes the logged-in user's mobile from the info screen's mobile row. Entering the current
 * number is refused before any code is sent. A wrong SMS code leaves the account under MOBILE,
 * while the server's code moves it to NEW with its nickname kept and the local session updated.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.EditMobileActivity;
import com.zenlanex.blindbox.ui.activity.InfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util2.UserSession;

public class MobileTest extends ProfileTestBase {
    static final String NEW = "13911112222";

    @Test
    public void newMobileIsTakenWithItsSmsCodeOnly() {
        login();
        tap(open(InfoActivity.class, new Intent()), R.id.mobile_layout);
        EditMobileActivity screen = next(EditMobileActivity.class);
        // Entry starts only once the screen holds the current user with MOBILE.
        await(() -> screen.user != null && MOBILE.equals(screen.user.getMobile()));

        screen.edNewMobile.setText(MOBILE);
        tap(screen.tvSend);
        assertEquals("请不要输入原手机号", ShadowToast.getTextOfLatestToast());
        screen.edNewMobile.setText(NEW);
        tap(screen.tvSend);
        await(() -> server.smsCode(NEW) != null);
        String code = server.smsCode(NEW);

        screen.edNewMobileTwo.setText(NEW);
        // The wrong code is chosen to differ from the real one: "000000", or "111111" when
        // "000000" is the real code.
        screen.edCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.tv_next);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MOBILE, server.user(MOBILE).mobile);

        screen.edCode.setText(code);
        tap(screen, R.id.tv_next);
        await(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Nothing is left under the old number, so the account was moved rather than copied.
        assertNull(server.user(MOBILE));
        assertEquals("盲盒玩家", server.user(NEW).nickname);
        assertEquals(NEW, UserSession.getUser(app).getMobile());
    }
}
