/*
 * Sets the payment password through setPayPassword on the default API client and reports the
 * outcome through a raw ApiCallback. The password fields come from mParams, so they must be set
 * before execute. execute passes MyApplication.AUTH. The observer routes the reply by isSuccess to
 * onSuccess or onFailure, sends thrown errors to onError, and forwards completion after the base
 * class handles it.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import io.reactivex.disposables.Disposable;

public class PayPasswordModel extends BaseModel {


    /**
     * Only the token varies per call; everything else is fixed inside.
     */
    public void request(String authorization, final ApiCallback callback) {
        // Uses createDefault() with MyApplication.PCK fixed, unlike BankCardUpdateModel, which takes
        // pck as an argument.
        ApiClient.createDefault().getService()
                .setPayPassword(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // Raw types mean getData reaches onSuccess untyped; failures carry errno
                        // and errmsg.
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // The throwable's message may be null and is forwarded as is.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Base completion runs before the caller is notified.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }



    @Override
    public void execute(ApiCallback callback) {
        // Delegates with the stored token only.
        request(MyApplication.AUTH, callback);
    }
}
