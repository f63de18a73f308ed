/*
 * Resets a password through the default client and reports the result to an ApiCallback. execute
 * simply delegates to resetPassword. That method sends only the mParams map: no AUTH, no PCK and
 * no "App" literal. The map must therefore carry everything the server needs. Raw types leave the
 * reply's data untyped, and that data is passed to onSuccess as it is.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

/**
 * Resets the password without any authorization token, using only the parameter map.
 */
public class PasswordResetModel extends BaseModel {
    @Override
    public void execute(ApiCallback callback) {
        resetPassword(callback);
    }

    /**
     * Because nothing else is sent, an empty mParams map produces a request with no fields at all.
     */
    public void resetPassword(ApiCallback callback) {
        ApiClient.createDefault().getService()
                .resetPassword(mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The base observer completes first, then the caller's onComplete runs.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // A reply with isSuccess() false is reported through onFailure with its
                        // errno and errmsg; only a successful reply reaches onSuccess.
                        if (t.isSuccess()) {

                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }
                });
    }

}
