/*
 * Loads the user's bill from the getBill endpoint on the default API client and relays a BillBean
 * to an ApiCallback. execute supplies MyApplication.AUTH and MyApplication.PCK. The request body
 * is the mParams map, so query fields must be set beforehand. The reply is routed by isSuccess to
 * onSuccess or onFailure, thrown errors go to onError, and onComplete follows the base observer's
 * completion.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.BillBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchBill方法
 * 处理BillBean的结果
 */
public class BillModel extends BaseModel<BillBean> {

    //获取账单
    public void fetchBill(String authorization,String pck, final ApiCallback callback) {
        // pck comes from the argument; only execute pins it to MyApplication.PCK.
        ApiClient.createDefault().getService()
                .getBill(authorization, "App", pck, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<BillBean>() {
                    @Override
                    public void onSuccees(BaseEntity<BillBean> billBeanBaseEntity) throws Exception {
                        // The server's errmsg reaches the caller on both branches; only the
                        // failure branch carries errno.
                        if (billBeanBaseEntity.isSuccess()){
                            callback.onSuccess(billBeanBaseEntity.getErrmsg(),billBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(billBeanBaseEntity.getErrno(),billBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // The throwable's message may be null and is passed on as is.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Base completion runs first, then the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    @Override
    public void execute(ApiCallback<BillBean> callback) {
        fetchBill(MyApplication.AUTH, MyApplication.PCK, callback);
    }
}
