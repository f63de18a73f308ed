/*
 * Sends a task execution request built from mParams through the default client and reports the
 * answer to an ApiCallback. execute passes the shared AUTH and PCK values into executeTask, and
 * the "App" literal goes with them. Raw types leave the reply's data untyped, and it reaches
 * onSuccess as it is. A reply that reports failure goes to onFailure, and a transport error goes
 * to onError.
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
 * Reports task progress through the default client, using raw types.
 */
public class TaskExecuteModel extends BaseModel {
    @Override
    public void execute(ApiCallback callback) {
        executeTask(MyApplication.AUTH, MyApplication.PCK, callback);
    }

    /**
     * pck is forwarded unchanged, so a direct caller may send a value other than
     * MyApplication.PCK.
     */
    public void executeTask(String authorization, String pck, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .executeTask(authorization, "App", pck, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onComplete() {
                        // Calling super first lets the base observer complete before the caller is
                        // told.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // getMessage() may be null when the exception carries no message, so
                        // onError can receive null text.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // A reply that parsed but reports failure is handled here rather than as
                        // an exception, so its errno reaches onFailure.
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
