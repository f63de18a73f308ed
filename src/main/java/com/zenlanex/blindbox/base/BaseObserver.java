/*
 * Adapts RxJava observer callbacks for requests whose payload is wrapped in BaseEntity.
 * Subscription is handed to onRequestStart, and each emitted item ends the request and is passed
 * to onSuccees. An error also ends the request and becomes user feedback: network failures show a
 * toast, while HTTP failures are classified from the exception text and posted on the RxBus as an
 * ErrorEvent, throttled by the last time kept in ErrorRecord. onRequestEnd routes to
 * closeProgressDialog, which subclasses override together with showProgressDialog.
 */
package com.zenlanex.blindbox.base;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.common.core.event.ErrorEvent;
import app.common.core.util.ErrorRecord;
import app.util2.RxBus;
import app.util2.ToastUtils;
import app.util2.UserSession;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {
    public String TAG = "ssss";
    public Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    public BaseObserver() {
    }

    public abstract void onRequestStart(Disposable d);

    public abstract void onSuccees(BaseEntity<T> result) throws Exception;

    public abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;

    public void onCodeError(BaseEntity<T> baseEntity) throws Exception {
    }

    public void closeProgressDialog() {
    }

    /**
     * onRequestEnd runs first so any dialog closes whatever the error is; anything thrown inside
     * the classification below is printed rather than rethrown.
     */
    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "失败原因:==>" + e.toString());
        onRequestEnd();
        try {
            // ConnectException, TimeoutException and SocketTimeoutException share the timeout
            // toast, while NetworkErrorException and UnknownHostException both get the
            // no-connection toast.
            if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                /***通用错误返回--给出来Toast提示*/
                ToastUtils.showToast(MyApplication.getInstance(), "网络连接超时");

            } else if (e instanceof NetworkErrorException) {

                ToastUtils.showToast(MyApplication.getInstance(), "没有网络连接");
            } else if (e instanceof UnknownHostException) {

                ToastUtils.showToast(MyApplication.getInstance(), "没有网络连接");
            } else if (e instanceof HttpException) {
                // The code defaults to HTTP_ERROR_CODE. Both checks below are substring matches on
                // the exception text, and NOT_LOGGED_IN_CODE is tested first, so it wins if both
                // appear.
                String code = BaseEntity.HTTP_ERROR_CODE;
                String message = e.toString();
                String st = e.toString();
                if (st.contains(BaseEntity.NOT_LOGGED_IN_CODE)) {
                    code = BaseEntity.NOT_LOGGED_IN_CODE;
                    message = "请先登录";
                } else if (st.contains(BaseEntity.SERVER_ERROR_CODE)) {
                    code = BaseEntity.SERVER_ERROR_CODE;
                    message = "请求异常,请联系客服人员";
                }
                // When a time is stored, an event is posted only if more than 1500 ms have passed:
                // with a stored 10000 and now 11200 the gap is 1200 and nothing happens, but at
                // 11600 the gap is 1600, so it posts and stores 11600; a non-numeric stored value
                // makes parseLong throw, which the outer catch prints.
                String time = ErrorRecord.getInstance().getLastTime();
                if (!TextUtils.isEmpty(time)) {
                    long t = Long.parseLong(time);
                    if ((System.currentTimeMillis() - t) > 1500) {

                        // Logout happens only for the not-logged-in code and, like the event, is
                        // skipped inside the 1500 ms window.
                        if (st.contains(BaseEntity.NOT_LOGGED_IN_CODE)) {
                            UserSession.logout(MyApplication.getInstance());
                        }
                        ErrorRecord.getInstance().setLastTime("" + System.currentTimeMillis());
                        RxBus.getInstance().post(new ErrorEvent(code, message));

                    }
                } else {
                    // With no stored time, as for the first HTTP error, the event is posted
                    // without any throttle check.
                    if (st.contains(BaseEntity.NOT_LOGGED_IN_CODE)) {
                        UserSession.logout(MyApplication.getInstance());
                    }
                    ErrorRecord.getInstance().setLastTime("" + System.currentTimeMillis());
                    RxBus.getInstance().post(new ErrorEvent(code, message));
                }
            } else {
                // Any other exception shows its own message text.
                ToastUtils.showToast(MyApplication.getInstance(), e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void onRequestEnd() {
        closeProgressDialog();
    }


    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable goes to onRequestStart so a subclass can keep it to cancel the request.
        onRequestStart(d);
    }

    @Override
    public void onNext(BaseEntity<T> tBaseEntity) {
        // The request ends before onSuccees runs, so the dialog closes even if onSuccees throws;
        // its exceptions are printed and swallowed.
        onRequestEnd();
        try {
            onSuccees(tBaseEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completion adds nothing, because onNext or onError has already ended the request.
     */
    @Override
    public void onComplete() {

    }

    public void showProgressDialog() {
    }
}
