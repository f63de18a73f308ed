/*
 * Creates a blind box order through createBlindboxOrder on the default API client and passes the
 * resulting PlaceOrderBean to an ApiCallback. The order contents are whatever mParams holds, so
 * they must be set before execute. execute passes MyApplication.AUTH, and placeOrder adds "App"
 * and MyApplication.PCK. The reply is split by isSuccess into onSuccess or onFailure, thrown
 * errors become onError, and onComplete follows the base observer's completion.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.PlaceOrderBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用placeOrder方法
 * 处理PlaceOrderBean的结果
 */
public class PlaceOrderModel extends BaseModel<PlaceOrderBean> {

    //下单
    public void placeOrder(String authorization, final ApiCallback callback) {
        // This uses the default client, unlike the order-list and prepay models, which use
        // createBackup; pck is read from MyApplication.
        ApiClient.createDefault().getService()
                .createBlindboxOrder(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<PlaceOrderBean>() {
                    @Override
                    public void onSuccees(BaseEntity<PlaceOrderBean> placeOrderBeanBaseEntity) throws Exception {
                        // On success the caller receives errmsg and the PlaceOrderBean; on failure
                        // it receives errno and errmsg.
                        if (placeOrderBeanBaseEntity.isSuccess()){
                            callback.onSuccess(placeOrderBeanBaseEntity.getErrmsg(),placeOrderBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(placeOrderBeanBaseEntity.getErrno(),placeOrderBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // isNetWorkError is forwarded as BaseObserver supplies it; the message may
                        // be null.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete() runs before the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    //调用placeOrder方法
    @Override
    public void execute(ApiCallback<PlaceOrderBean> callback) {
        // Delegates with the stored token; no other state is read here.
        placeOrder(MyApplication.AUTH, callback);
    }
}
