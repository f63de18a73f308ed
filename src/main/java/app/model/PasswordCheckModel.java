/*
 * Checks a password by sending the mParams map, the shared AUTH and PCK values and the "App"
 * literal to checkPassword. The reply is reported to an ApiCallback. execute is the usual entry
 * point and reads both shared values afresh each time. A reply that parses is split on isSuccess()
 * into onSuccess or onFailure. A transport error goes to onError with the network flag.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

/**
 * Sends a checkPassword request through the backup client. Raw types mean no payload type is checked.
 */
public class PasswordCheckModel extends BaseModel {
    @Override
    public void execute(ApiCallback callback) {
        checkPassword(MyApplication.AUTH, MyApplication.PCK, callback);
    }

    /**
     * authorization and pck are both forwarded unchanged, so a direct caller controls both values
     * that are sent.
     */
    public void checkPassword(String authorization, String pck, ApiCallback callback) {
        ApiClient.createBackup().getService()
                .checkPassword(authorization, "App", pck, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // e.getMessage() may be null for an exception built without a message, so
                        // the caller can receive null text.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // The server's own failure report arrives here as a parsed reply, not as
                        // an exception, so it reaches onFailure with errno rather than onError.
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
