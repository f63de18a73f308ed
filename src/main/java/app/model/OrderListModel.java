/*
 * Fetches the user's order list from getOrderList on the backup API client and delivers an
 * OrderListBean to an ApiCallback. execute passes MyApplication.AUTH. The fetch method adds "App",
 * MyApplication.PCK and the mParams map, so paging or filter fields must be set in mParams first.
 * The observer splits the reply by isSuccess into onSuccess or onFailure, turns thrown errors into
 * onError, and forwards completion after BaseObserver's own handling.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.OrderListBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchOrderList方法
 * 处理OrderListBean的结果
 */
public class OrderListModel extends BaseModel<OrderListBean> {

    //获取订单列表
    public void fetchOrderList(String authorization, final ApiCallback callback) {
        // Backup client; pck is fixed to MyApplication.PCK, so there is no pck parameter.
        ApiClient.createBackup().getService()
                .getOrderList(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<OrderListBean>() {
                    @Override
                    public void onSuccees(BaseEntity<OrderListBean> orderListBeanBaseEntity) throws Exception {
                        // For example, an unsuccessful entity yields onFailure(errno, errmsg) and
                        // no data reaches the caller.
                        if (orderListBeanBaseEntity.isSuccess()){
                            callback.onSuccess(orderListBeanBaseEntity.getErrmsg(),orderListBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(orderListBeanBaseEntity.getErrno(),orderListBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // The message may be null and is passed on unchanged.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Base completion first, then callback.onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    //调用fetchOrderList方法
    @Override
    public void execute(ApiCallback<OrderListBean> callback) {
        // Only the stored token is passed; PCK is read inside fetchOrderList.
        fetchOrderList(MyApplication.AUTH, callback);
    }
}
