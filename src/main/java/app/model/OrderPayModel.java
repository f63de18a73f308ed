/*
 * Requests prepayment details for an order from prepayOrder on the backup API client and passes an
 * OrderPayBean to an ApiCallback. The order to pay is identified only by what mParams holds, so it
 * must be filled before execute. execute supplies MyApplication.AUTH, and the fetch method adds
 * "App" and MyApplication.PCK. The reply is sorted by isSuccess into onSuccess or onFailure,
 * thrown errors become onError, and completion is forwarded after the base observer.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.OrderPayBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchOrderPay方法
 * 处理OrderPayBean的结果
 */
public class OrderPayModel  extends BaseModel<OrderPayBean> {

    //获取订单支付信息
    public void fetchOrderPay(String authorization, final ApiCallback callback) {
        // The endpoint called is prepayOrder, with pck read from MyApplication rather than taken
        // as an argument.
        ApiClient.createBackup().getService()
                .prepayOrder(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<OrderPayBean>() {
                    @Override
                    public void onSuccees(BaseEntity<OrderPayBean> orderPayBeanBaseEntity) throws Exception {
                        // On success the caller gets the errmsg and the OrderPayBean; otherwise it
                        // gets errno and errmsg.
                        if (orderPayBeanBaseEntity.isSuccess()){
                            callback.onSuccess(orderPayBeanBaseEntity.getErrmsg(),orderPayBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(orderPayBeanBaseEntity.getErrno(),orderPayBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // Errors thrown by the request land here, with the network flag supplied
                        // by BaseObserver.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete() precedes the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    //调用fetchOrderPay方法
    @Override
    public void execute(ApiCallback<OrderPayBean> callback) {
        // Passes the stored token; the callback type is narrowed to OrderPayBean only at this
        // entry point.
        fetchOrderPay(MyApplication.AUTH,callback);
    }
}
