/*
 * Loads task information into a TaskInfoBean through the default client. execute passes
 * MyApplication.AUTH to loadTaskInfo. In this request the mParams map comes second, ahead of the
 * "App" literal and MyApplication.PCK, which differs from the argument order in the other calls.
 * The result reaches the ApiCallback as onSuccess with the bean, onFailure with errno and errmsg,
 * or onError with the exception message.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.TaskInfoBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class TaskInfoModel extends BaseModel<TaskInfoBean> {

    @Override
    public void execute(ApiCallback<TaskInfoBean> callback) {
        loadTaskInfo(MyApplication.AUTH, callback);
    }

    /**
     * Argument order must match getTaskInfo's declaration; swapping the map and the literal here
     * would not be caught if the service parameters accept both types.
     */
    public void loadTaskInfo(String authorization, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .getTaskInfo(authorization, mParams.getMap(), "App", MyApplication.PCK)
                .compose(setThread())
                .subscribe(new BaseObserver<TaskInfoBean>() {

                    @Override
                    public void onComplete() {
                        // BaseObserver's completion step runs before the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<TaskInfoBean> t) throws Exception {
                        // Only a true isSuccess() delivers the TaskInfoBean; any other parsed
                        // reply is reported to onFailure.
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
