/*
 * Builds a confirmOrder call from the token, PCK and current params map, and reports the reply
 * through an ApiCallback. The raw BaseObserver maps a successful reply to onSuccess with errmsg
 * and data, and a rejected one to onFailure with errno and errmsg. Thrown errors go to onError
 * with the network flag, and the stream end goes to onComplete. execute is the no-argument path
 * and passes MyApplication.AUTH.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

/**
 * Sends the confirmOrder request through createBackup() rather than createDefault(). No typed data comes
 * back.
 */
public class OrderConfirmModel extends BaseModel {


    /**
     * Only the token is a parameter; the pck slot is taken from MyApplication.PCK.
     */
    public void fetch(String token, ApiCallback callback) {
        // The positional order is token, "App", PCK, params map, and it must match the confirmOrder
        // signature.
        ApiClient.createBackup().getService()
                .confirmOrder(token, "App", MyApplication.PCK,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // super.onComplete runs first, so the base cleanup precedes the caller's
                        // handler.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A null getMessage is passed through as null.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // A confirmation the server refuses ends up in onFailure, which is
                        // separate from onError.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The disposable is not retained.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback callback) {
        // Order fields must be in mParams before this runs, since fetch reads the map immediately.
        fetch(MyApplication.AUTH, callback);
    }
}
