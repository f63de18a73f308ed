/*
 * Loads released integral data through the default client into an IntegralReleasedBean. execute
 * passes the shared AUTH and PCK values into loadIntegralRelease. That method sends them with the
 * "App" literal and the mParams map, so the map has to be populated before execute. The reply
 * splits three ways: a transport error goes to onError, a reply that reports failure goes to
 * onFailure with errno and errmsg, and any other reply goes to onSuccess with the bean.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class IntegralReleaseModel extends BaseModel<IntegralReleasedBean> {
    @Override
    public void execute(ApiCallback<IntegralReleasedBean> callback) {
        loadIntegralRelease(MyApplication.AUTH, MyApplication.PCK, callback);
    }

    /**
     * The callback is a raw ApiCallback, so the IntegralReleasedBean is delivered without a
     * compile-time type check.
     */
    public void loadIntegralRelease(String authorization, String pck, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .getIntegralReleased(authorization, "App", pck, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<IntegralReleasedBean>() {

                    @Override
                    public void onComplete() {
                        // Calling super first lets BaseObserver finish its own completion handling
                        // before the caller's onComplete runs.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<IntegralReleasedBean> t) throws Exception {
                        // isSuccess() decides between the two server-side outcomes; only a true
                        // result reaches onSuccess.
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
