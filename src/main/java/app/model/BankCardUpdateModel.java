/*
 * Sends a bank card update built from mParams to the updateBankCard endpoint and reports the
 * result through an ApiCallback. The model and the observer are raw types, so the data handed to
 * onSuccess is untyped and callers must cast it. execute fills in MyApplication.AUTH and
 * MyApplication.PCK, while updateBankCard can also be called directly with another token or pck.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import io.reactivex.disposables.Disposable;

public class BankCardUpdateModel extends BaseModel {

    public void updateBankCard(String authorization, String pck, final ApiCallback callback) {
        // Uses the default client; the request body is whatever the mParams map holds at the
        // moment of this call.
        ApiClient.createDefault().getService()
                .updateBankCard(authorization, "App", pck, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // isSuccess chooses between onSuccess(errmsg, data) and onFailure(errno,
                        // errmsg).
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // Errors thrown by the request arrive here rather than in onSuccees.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Base completion handling runs before callback.onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    @Override
    public void execute(ApiCallback callback) {
        updateBankCard(MyApplication.AUTH, MyApplication.PCK, callback);
    }
}
