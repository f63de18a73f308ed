/*
 * Retrieves a UserBean with getUserInfo on the default client and forwards it to an ApiCallback.
 * fetch sends the token, "App", MyApplication.PCK and the current params map, composes setThread()
 * and subscribes a BaseObserver typed on UserBean. That observer maps success, server rejection
 * and thrown errors to separate callback methods and then onComplete. execute calls fetch with
 * MyApplication.AUTH.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.UserBean;

/**
 * The BaseModel type is UserBean, matching the observer.
 */
public class UserModel extends BaseModel<UserBean> {
    /**
     * callback is raw, so the UserBean passes through without a generic check.
     */
    public void fetch(String token, ApiCallback callback) {

        ApiClient.createDefault().getService()
                .getUserInfo(token,"App",MyApplication.PCK,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<UserBean>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The caller hears of completion only after super.onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // getMessage may be null, in which case onError gets null text.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<UserBean> t) throws Exception {
                        if (t.isSuccess()){
                            // getData is passed as it is, with no null check.
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The disposable is not stored.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<UserBean> callback) {
        // mParams is read inside fetch, so any user-info fields must be set first.
        fetch(MyApplication.AUTH,callback);
    }
}
