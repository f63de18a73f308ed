/*
 * Loads system information into a SystemBean through the default client. execute supplies
 * MyApplication.AUTH, and loadSystem reads MyApplication.PCK itself. Both go out with the "App"
 * literal and the mParams map. The three reply routes are these: a transport error goes to
 * onError, a reply that reports failure goes to onFailure, and any other reply goes to onSuccess
 * with the SystemBean.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.SystemBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class SystemModel extends BaseModel<SystemBean> {
    @Override
    public void execute(ApiCallback<SystemBean> callback) {
        loadSystem(MyApplication.AUTH, callback);
    }

    /**
     * No pck parameter exists here, so a direct caller controls only the authorization value.
     */
    public void loadSystem(String authorization, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .getSystemInfo(authorization, "App", MyApplication.PCK, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<SystemBean>() {

                    @Override
                    public void onComplete() {
                        // The base observer's completion step runs before the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The exception message can be null when the throwable has none, so the
                        // caller may receive null text alongside the network flag.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<SystemBean> t) throws Exception {
                        // A parsed reply with isSuccess() false is a server-side failure and goes
                        // to onFailure, not to onError.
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
