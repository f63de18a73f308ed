/*
 * Loads a UserDataBean with getUserData on the default client and reports it through an
 * ApiCallback. fetch sends the token, "App", MyApplication.PCK and the params map, composes
 * setThread() and subscribes a typed BaseObserver. That observer delivers the bean on success,
 * errno and errmsg on rejection, and the message and network flag on a thrown error, then forwards
 * onComplete. execute passes MyApplication.AUTH.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.UserDataBean;

/**
 * Typed on UserDataBean, which is what onSuccess delivers.
 */
public class UserDataModel extends BaseModel<UserDataBean> {

    public void fetch(String token, ApiCallback callback) {
        // getUserData takes the token first and the params map last, unlike getNotices.
        ApiClient.createDefault().getService()
                .getUserData(token, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<UserDataBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after the base class's onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The Throwable itself is not forwarded, only its message.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<UserDataBean> t) throws Exception {
                        // isSuccess picks between delivering data and delivering the error code.
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    // No reference to the request's disposable is kept.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<UserDataBean> callback) {
        // Any user-data query fields must already be in mParams.
        fetch(MyApplication.AUTH, callback);
    }
}
