/*
 * Fetches the user agreement by sending the request params, "App" and the package value, and
 * relays the reply to an ApiCallback typed for UserAgreementBean. A reply is split by isSuccess
 * into onSuccess with errmsg and data, or onFailure with errno and errmsg. Errors from the call go
 * to onError, and completion is passed on after the base observer's own.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.UserAgreementBean;

import app.net2.ApiCallback;
import app.net2.ApiClient;

/**
 * @Description <p>获取用户协议信息 </p>
 */
public class UserAgreementModel extends BaseModel<UserAgreementBean> {
    /**
     * 获取用户协议
     */
    public void requestUserAgreement(ApiCallback callback) {
        // No auth value is part of this request.
        ApiClient.createDefault().getService()
                .getUserAgreement(mParams.getMap(),"App",MyApplication.PCK)
                .compose(setThread())
                .subscribe(new BaseObserver<UserAgreementBean>() {
                    @Override
                    public void onSuccees(BaseEntity<UserAgreementBean> t) throws Exception {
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

                    @Override
                    public void onComplete() {
                        // Calling super first lets the base observer finish before the callback's
                        // onComplete runs.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {}
                });
    }

    @Override
    public void execute(ApiCallback<UserAgreementBean> callback) {
        // execute only forwards to requestUserAgreement with the same callback.
        requestUserAgreement(callback);
    }
}
