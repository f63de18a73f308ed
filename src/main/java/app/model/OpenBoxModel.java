/*
 * Sends an openBox request on the default client and delivers the resulting OpenBoxBean to an
 * ApiCallback. fetch passes the token, "App", MyApplication.PCK and the current params map,
 * composes setThread() and subscribes a typed BaseObserver. That observer splits replies into
 * success, server rejection and thrown error, then forwards completion. execute calls fetch with
 * MyApplication.AUTH.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.OpenBoxBean;

/**
 * BaseModel is parameterised with OpenBoxBean, matching the observer's type.
 */
public class OpenBoxModel extends BaseModel<OpenBoxBean> {
    /**
     * pck is not a parameter here; the PCK static is used inside the call.
     */
    public void fetch(String token, ApiCallback callback) {

        ApiClient.createDefault().getService()
                .openBox(token, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<OpenBoxBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after super.onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Only the message and the network flag survive; the Throwable itself is
                        // dropped.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<OpenBoxBean> t) throws Exception {
                        if (t.isSuccess()) {
                            // The OpenBoxBean from getData is passed as is, including null.
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    // No handle to the request is stored.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<OpenBoxBean> callback) {
        // Fields for the box request must already be in mParams.
        fetch(MyApplication.AUTH, callback);
    }

}
