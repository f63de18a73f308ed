/*
 * Wraps createShopOrder. fetch sends the token, "App", MyApplication.PCK and the params map,
 * composes setThread() and subscribes a BaseObserver typed on OrderCreateBean. The observer gives
 * onSuccess the message and bean when isSuccess holds, and otherwise gives onFailure the errno and
 * errmsg. Thrown errors go to onError, and completion is forwarded after the base observer's own
 * handling. execute passes MyApplication.AUTH to fetch.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.OrderCreateBean;

/**
 * Sends createShopOrder through the backup client and hands the returned OrderCreateBean to the
 * callback.
 */
public class OrderCreateModel extends BaseModel<OrderCreateBean> {

    /**
     * callback is raw, so OrderCreateBean reaches it without a generic check.
     */
    public void fetch(String token, ApiCallback callback) {

        ApiClient.createBackup().getService()
                .createShopOrder(token, "App", MyApplication.PCK,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<OrderCreateBean>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs only once super.onComplete has returned.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // isNetWorkError comes from the base observer and is passed through
                        // unchanged.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<OrderCreateBean> t) throws Exception {
                        if (t.isSuccess()){
                            // getData is forwarded unchanged; the bean is not checked for null.
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The request's disposable is not stored.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<OrderCreateBean> callback) {
        // Order contents have to be in mParams before execute.
        fetch(MyApplication.AUTH, callback);
    }

}
