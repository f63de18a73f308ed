/*
 * Fetches an OrderDetailBean with getOrderDetail on the backup client and reports it through an
 * ApiCallback. fetch sends the token, "App", MyApplication.PCK and the params map, composes
 * setThread() and subscribes a typed BaseObserver. That observer routes success, server rejection
 * and thrown errors to their own callback methods and then forwards onComplete. execute supplies
 * MyApplication.AUTH.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.OrderDetailBean;

/**
 * Parameterised with OrderDetailBean, the type onSuccess receives.
 */
public class OrderDetailModel extends BaseModel<OrderDetailBean> {
    /**
     * callback is raw, so the detail bean is handed over without a generic check.
     */
    public void fetch(String token, ApiCallback callback) {
        ApiClient.createBackup().getService()
                 .getOrderDetail(token, "App", MyApplication.PCK,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<OrderDetailBean>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs only after the base observer's own completion handling.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Only the message and network flag are passed on.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<OrderDetailBean> t) throws Exception {
                        // A rejected lookup goes to onFailure with the server errno, not to
                        // onError.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The disposable is ignored.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<OrderDetailBean> callback) {
        // The order identifier, or whatever fields the endpoint needs, must already be in mParams.
        fetch(MyApplication.AUTH, callback);
    }
}
