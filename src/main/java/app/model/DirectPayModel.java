/*
 * Issues a directPay request on the backup client and reports only the outcome, never the data.
 * fetch takes just the token, and the pck slot is filled directly from MyApplication.PCK. The raw
 * BaseObserver forwards thrown errors to onError, server rejections to onFailure and completion to
 * onComplete. execute supplies MyApplication.AUTH and delegates to fetch.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

/**
 * Sends directPay through the backup client. On success the callback gets errmsg and "" as
 * data.
 */
public class DirectPayModel extends BaseModel {

    /**
     * Unlike the address models, fetch has no pck parameter, so callers cannot change that
     * argument.
     */
    public void fetch(String token, ApiCallback callback) {
        ApiClient.createBackup().getService()
                .directPay(token,  "App", MyApplication.PCK,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after the base observer's completion handling.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Thrown errors keep only their message, which can be null.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        if (t.isSuccess()){
                            // "" replaces getData, so callers never see the response body on
                            // success and should not read the data argument.
                            callback.onSuccess(t.getErrmsg(),"");
                        } else {
                            // Server-side rejection carries the errno and errmsg from the reply.
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The disposable is not stored here.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback callback) {
          // Payment fields must already be in mParams before execute, as fetch reads them right
          // away.
          fetch(MyApplication.AUTH,callback);
    }

}
