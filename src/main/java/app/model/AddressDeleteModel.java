/*
 * Sends a deleteAddress request through the backup API client and turns the reply into ApiCallback
 * events. fetch builds the call from the token, "App", pck and the current params map. The
 * anonymous BaseObserver routes a successful reply, a rejected reply, a thrown error and
 * completion to separate callback methods. execute supplies the app-wide defaults and delegates to
 * fetch.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

/**
 * Extends raw BaseModel, so getData reaches the callback without a compile-time type.
 */
public class AddressDeleteModel extends BaseModel {
    /**
     * pck becomes the third argument of deleteAddress.
     */
    public void fetch(String token, String pck, ApiCallback callback) {
        ApiClient.createBackup().getService()
                .deleteAddress(token,"App", pck,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // super.onComplete runs first, so the base observer's completion handling
                        // finishes before the caller is told.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // getMessage can be null for a Throwable built without a message, so
                        // onError may receive null text.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // A reply that arrives but reports failure goes to onFailure with errno,
                        // not to onError, so callers can tell a server rejection from a thrown
                        // error.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The disposable passed in here is not kept by this class.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback callback) {
        // mParams is read only when fetch runs, so the fields of the address to delete must be set
        // before execute.
        fetch(MyApplication.AUTH,MyApplication.PCK,callback);
    }

}
