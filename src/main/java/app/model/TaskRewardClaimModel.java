/*
 * Claims a task reward by sending an auth value, "App", a package value and the request params,
 * and passes the result to an ApiCallback. A BaseEntity reply is split by isSuccess into onSuccess
 * or onFailure, and errors from the call reach onError with the network flag. The base observer's
 * onComplete runs before the callback's.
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
public class TaskRewardClaimModel extends BaseModel {

    /**
     * 执行鉴权
     */
    public void requestWithAuth(String auth, String pck, ApiCallback callback) {
        // Unlike the logout request, the package value arrives as a parameter. It still sits
        // between "App" and the params map.
        ApiClient.createDefault().getService()
                .claimTaskReward(auth, "App", pck, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // Success passes errmsg and data, and failure passes errno and errmsg.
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
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {}
                });
    }

    @Override
    public void execute(ApiCallback callback) {
        // execute fills both values from MyApplication, so only direct calls to requestWithAuth
        // can send others.
        requestWithAuth(MyApplication.AUTH, MyApplication.PCK, callback);
    }
}
