/*
 * Fetches the available payment types from getPaymentTypes on the backup API client and delivers a
 * List of PaymentTypeBean to an ApiCallback. execute supplies MyApplication.AUTH.
 * fetchPaymentTypes adds "App", MyApplication.PCK and the mParams map, which must hold any request
 * fields before the call. The observer uses isSuccess to pick onSuccess with errmsg and the list
 * or onFailure with errno and errmsg. It maps thrown errors to onError and forwards completion
 * after BaseObserver.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.PaymentTypeBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchPaymentTypes方法
 * 处理PaymentTypeBean的结果
 */
public class PaymentTypeModel  extends BaseModel<List<PaymentTypeBean>> {

    /**
     * callback is raw here, so the List type from execute is not enforced inside this method.
     */
    public void fetchPaymentTypes(String authorization, final ApiCallback callback) {
        // Backup client; pck is fixed to MyApplication.PCK.
        ApiClient.createBackup().getService()
                .getPaymentTypes(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<List<PaymentTypeBean>>() {
                    @Override
                    public void onSuccees(BaseEntity<List<PaymentTypeBean>> paymentTypeBeanBaseEntity) throws Exception {
                        // For example, an entity with isSuccess true calls onSuccess(errmsg,
                        // list); any other entity calls onFailure(errno, errmsg).
                        if (paymentTypeBeanBaseEntity.isSuccess()){
                            callback.onSuccess(paymentTypeBeanBaseEntity.getErrmsg(),paymentTypeBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(paymentTypeBeanBaseEntity.getErrno(),paymentTypeBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // Errors thrown by the request arrive here, not in onSuccees.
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

    @Override
    public void execute(ApiCallback<List<PaymentTypeBean>> callback) {
        fetchPaymentTypes(MyApplication.AUTH, callback);
    }
}
