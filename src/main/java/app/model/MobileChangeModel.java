/*
 * Submits a mobile number change to the changeMobile endpoint on the default API client and
 * reports the result through a raw ApiCallback. The fields for the change come from mParams, so
 * callers put them there before execute. execute supplies MyApplication.AUTH and
 * MyApplication.PCK. The observer routes the reply by isSuccess to onSuccess or onFailure, sends
 * thrown errors to onError, and forwards completion after the base class handles it.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import io.reactivex.disposables.Disposable;

public class MobileChangeModel extends BaseModel {

    /**
     * pck is sent exactly as passed, unlike PayPasswordModel, which fixes MyApplication.PCK.
     */
    public void changeMobile(String authorization, String pck, final ApiCallback callback) {
        // The body is the mParams map as it stands when this line runs.
        ApiClient.createDefault().getService()
                .changeMobile(authorization, "App", pck, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // Because the types are raw, getData is delivered untyped to onSuccess;
                        // failures give errno and errmsg.
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // isNetWorkError comes from BaseObserver and is forwarded unchanged.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete() runs before the caller is notified.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    @Override
    public void execute(ApiCallback callback) {
        // Pins pck to MyApplication.PCK for the normal path; other values are possible only
        // through changeMobile directly.
        changeMobile(MyApplication.AUTH, MyApplication.PCK, callback);
    }
}
