/*
 * Loads real-name information into a RealInfoBean through the default client. execute passes the
 * shared AUTH and PCK values into loadRealInfo. That method sends them with the "App" literal and
 * the mParams map, which must be set before the call. Outcomes reach the ApiCallback in one of
 * three ways: onSuccess with the bean, onFailure with errno and errmsg when the reply reports
 * failure, or onError with the exception message and network flag.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.RealInfoBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class RealNameInfoModel extends BaseModel<RealInfoBean> {
    @Override
    public void execute(ApiCallback<RealInfoBean> callback) {
        loadRealInfo(MyApplication.AUTH, MyApplication.PCK, callback);
    }

    /**
     * The callback is raw, so nothing at compile time checks that it expects a RealInfoBean.
     */
    public void loadRealInfo(String authorization, String pck, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .getRealInfo(authorization, "App", pck, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<RealInfoBean>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The base observer's completion step runs before the caller's onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // getMessage() can be null when the exception was built without a message,
                        // so the caller may receive null text.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<RealInfoBean> t) throws Exception {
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
