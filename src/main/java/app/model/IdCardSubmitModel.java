/*
 * Submits ID card data held in mParams and reports the server's answer to an ApiCallback. execute
 * passes MyApplication.AUTH and MyApplication.PCK to submitIdCard. The request goes out with the
 * "App" literal and the parameter map. Because BaseObserver and BaseEntity are raw here, getData()
 * yields an untyped object that is handed to onSuccess as it is.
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
 * Submits the ID card through the default client, with raw generic types.
 */
public class IdCardSubmitModel extends BaseModel {
    @Override
    public void execute(ApiCallback callback) {
        // Both shared values are read each time execute runs, so a change to MyApplication.AUTH
        // takes effect on the next submission.
        submitIdCard(MyApplication.AUTH,MyApplication.PCK, callback);
    }

    public void submitIdCard(String authorization, String pck, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .submitIdCard(authorization, "App", MyApplication.PCK, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onComplete() {
                        // The base observer's completion step runs before the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // A reply that parsed but has isSuccess() false is reported through
                        // onFailure with its errno and errmsg, not through onError.
                        if (t.isSuccess()) {

                            callback.onSuccess(t.getErrmsg(),t.getData());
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
