/*
 * Sends a task claim through the default client and delivers the result to an ApiCallback. execute
 * passes MyApplication.AUTH to claimTask, which adds MyApplication.PCK, the "App" literal and the
 * mParams map. The map must therefore already identify the task when execute runs. A successful
 * reply hands over its data. A reply that reports failure hands over errno and errmsg, and a
 * transport error hands over the exception message and the network flag.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.TaskGainBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

/**
 * Claims the task. The typed result is a TaskGainBean.
 */
public class TaskClaimModel extends BaseModel<TaskGainBean> {

    @Override
    public void execute(ApiCallback<TaskGainBean> callback) {
        claimTask(MyApplication.AUTH, callback);
    }

    /**
     * The raw ApiCallback parameter means the TaskGainBean is delivered without a compile-time
     * type check.
     */
    public void claimTask(String authorization, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .claimTask(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<TaskGainBean>() {

                    @Override
                    public void onComplete() {
                        // BaseObserver finishes its completion handling before the caller's
                        // onComplete runs.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // isNetWorkError is passed through unchanged from BaseObserver, so the
                        // caller can tell a network failure from other errors.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<TaskGainBean> t) throws Exception {
                        // Only a true isSuccess() reaches onSuccess; a reply that reports failure
                        // goes to onFailure with its errno and errmsg.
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
