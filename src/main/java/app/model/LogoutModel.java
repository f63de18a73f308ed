/*
 * Sends a logout request carrying an auth value, the fixed string "App", the package value and the
 * request params, and maps the reply onto an ApiCallback. A BaseEntity reply is split by isSuccess
 * into onSuccess or onFailure, and errors from the call go to onError. Completion runs the base
 * observer first and then the callback.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

import app.net2.ApiCallback;
import app.net2.ApiClient;

/**
 * @Description <p>鉴权请求管理 </p>
 */
public class LogoutModel extends BaseModel {
    /**
     * 执行鉴权
     */
    public void requestByAuth(String auth, ApiCallback callback) {
        // Uses logout. The package value always comes from
        // MyApplication, so only the auth value can vary per call.
        ApiClient.createDefault().getService()
                .logout(auth, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // On success the callback gets errmsg and data, and otherwise it gets
                        // errno and errmsg.
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    // super.onComplete runs first, so the callback sees completion only after the
                    // base handler returns.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {}
                });
    }

    @Override
    public void execute(ApiCallback callback) {
        // execute always sends the stored MyApplication.AUTH, so callers going through execute
        // cannot choose the auth value.
        requestByAuth(MyApplication.AUTH, callback);
    }
}
