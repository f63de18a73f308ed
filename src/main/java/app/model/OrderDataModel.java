/*
 * Calls preOrder on the backup client and hands the OrderDataBean result to an ApiCallback. fetch
 * reads the params map at call time, sends it with the token, "App" and MyApplication.PCK, and
 * subscribes a typed BaseObserver. That observer separates a successful reply, a rejected reply
 * and a thrown error, then forwards completion. execute is the no-argument entry and uses
 * MyApplication.AUTH.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.OrderDataBean;

/**
 * The BaseModel type argument is OrderDataBean, which matches the observer.
 */
public class OrderDataModel extends BaseModel<OrderDataBean> {

    /**
     * No pck parameter exists here; the PCK static is used directly.
     */
    public void fetch(String token, ApiCallback callback) {
        ApiClient.createBackup().getService()
                .preOrder(token, "App", MyApplication.PCK,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<OrderDataBean>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Called after the base observer's onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // getMessage may be null for some exceptions, and that null reaches the
                        // callback.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<OrderDataBean> t) throws Exception {
                        // Success passes the OrderDataBean from getData; failure passes errno and
                        // errmsg instead.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // Nothing keeps the disposable.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<OrderDataBean> callback) {
        // Pre-order fields must be set in mParams first.
        fetch(MyApplication.AUTH, callback);
    }
}
