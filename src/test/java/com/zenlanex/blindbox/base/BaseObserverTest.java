/*
 * Checks how BaseObserver turns a failed or successful stream into events, session changes, toasts
 * and onSuccees calls. It runs under Robolectric, so the application and its preferences exist.
 * Each test feeds one error or reply through Observable.subscribe with a fresh observer.
 * ErrorEvents posted on RxBus collect in events, and replies collect in results. setUp first
 * clears ErrorRecord's last error time, because a second HTTP error that follows closely after the
 * first posts nothing, as the 401 test shows.
 */
package com.zenlanex.blindbox.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.zenlanex.blindbox.bean.UserBean;

import app.common.core.event.ErrorEvent;
import app.common.core.util.ErrorRecord;
import app.util2.RxBus;
import app.util2.SpHelper;
import app.util2.UserSession;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    /**
     * Filled by the RxBus subscription made in setUp, in posting order; the asserts right after
     * each subscribe rely on the event already being here.
     */
    final List<ErrorEvent> events = new ArrayList<>();
    final List<BaseEntity<String>> results = new ArrayList<>();

    /**
     * A new observer for each subscription; only onSuccees records anything, so failures show only
     * through events, the session and toasts.
     */
    BaseObserver<String> observer() {
        return new BaseObserver<String>() {
            @Override
            public void onRequestStart(Disposable d) {
            }

            @Override
            public void onSuccees(BaseEntity<String> result) {
                results.add(result);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
            }
        };
    }

    /**
     * A retrofit HttpException carrying the given status and a JSON body of {}, as a failed call
     * would raise.
     */
    static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), "{}")));
    }

    @Before
    public void setUp() {
        // Without this reset, an error time left from an earlier test could make the first error
        // of this one be dropped.
        ErrorRecord.getInstance().setLastTime(null);
        RxBus.getInstance().toObservable(ErrorEvent.class).subscribe(events::add);
    }

    @Test
    public void unauthorizedLogsOutAndPostsLoginEventOncePerWindow() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Logs in at each of the three places the session is read from: the token preference, the
        // saved user and MyApplication.AUTH.
        SpHelper.putString(app, "token", "tok");
        UserSession.saveUser(app, new UserBean());
        MyApplication.AUTH = "tok";
        assertTrue(UserSession.isLoggedIn(app));

        Observable.<BaseEntity<String>>error(http(401)).subscribe(observer());

        assertFalse(UserSession.isLoggedIn(app));
        assertEquals("", MyApplication.AUTH);
        assertNull(MyApplication.userBean);
        assertEquals(1, events.size());
        assertEquals(BaseEntity.NOT_LOGGED_IN_CODE, events.get(0).code);
        assertEquals("请先登录", events.get(0).message);

        // a second HTTP error right after is dropped
        Observable.<BaseEntity<String>>error(http(500)).subscribe(observer());
        assertEquals(1, events.size());
    }

    @Test
    public void serverErrorPostsNetCodeAndOtherCodesTheDefault() {
        Observable.<BaseEntity<String>>error(http(500)).subscribe(observer());
        // Moves the last error two seconds back so the 404 is not dropped the way the 500 after
        // the 401 was.
        ErrorRecord.getInstance().setLastTime("" + (System.currentTimeMillis() - 2000));
        Observable.<BaseEntity<String>>error(http(404)).subscribe(observer());

        assertEquals(2, events.size());
        assertEquals(BaseEntity.SERVER_ERROR_CODE, events.get(0).code);
        assertEquals("请求异常,请联系客服人员", events.get(0).message);
        // 404 is neither 401 nor 500, so it maps to HTTP_ERROR_CODE.
        assertEquals(BaseEntity.HTTP_ERROR_CODE, events.get(1).code);
    }

    @Test
    public void connectionErrorsToastAndRepliesReachOnSuccees() {
        Observable.<BaseEntity<String>>error(new ConnectException("refused")).subscribe(observer());
        // A ConnectException shows this toast and posts no ErrorEvent.
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());

        BaseEntity<String> reply = new BaseEntity<>();
        Observable.just(reply).subscribe(observer());
        assertEquals(1, results.size());
        // Identity check: onSuccees receives the emitted object itself.
        assertTrue(results.get(0) == reply);
    }
}
