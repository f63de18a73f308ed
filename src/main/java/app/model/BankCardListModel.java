/*
 * Fetches the user's bank card list from the getBankCardList endpoint and passes the outcome to an
 * ApiCallback. execute supplies the stored MyApplication.AUTH token. fetchBankCardList adds the
 * fixed "App" value, MyApplication.PCK and the map held in mParams, so request fields must be put
 * into mParams before the call. A reply is split by isSuccess into onSuccess or onFailure, a
 * thrown error becomes onError, and completion is forwarded after the base observer handles it.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.BankCardListBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchBankCardList方法
 * 处理BankCardListBean的结果
 */
public class BankCardListModel  extends BaseModel<List<BankCardListBean>> {

    //获取银行卡列表
    public void fetchBankCardList(String authorization, final ApiCallback callback) {
        // The service comes from ApiClient.createBackup(), not createDefault(). pck is read from
        // MyApplication here, which is why the method has no pck parameter.
        ApiClient.createBackup().getService()
                .getBankCardList(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<List<BankCardListBean>>() {
                    @Override
                    public void onSuccees(BaseEntity<List<BankCardListBean>> bankCardListBeanBaseEntity) throws Exception {
                        // A reply that arrives but is not marked successful goes to onFailure with
                        // the server's errno and errmsg. A successful one gives onSuccess the
                        // errmsg together with the list.
                        if (bankCardListBeanBaseEntity.isSuccess()){
                            callback.onSuccess(bankCardListBeanBaseEntity.getErrmsg(),bankCardListBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(bankCardListBeanBaseEntity.getErrno(),bankCardListBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // Throwable.getMessage() can be null for exceptions built without a
                        // message; it is forwarded unchanged with the network flag from
                        // BaseObserver.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete() runs first, so BaseObserver's own completion work
                        // finishes before the caller is told the request has ended.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    //调用fetchBankCardList方法
    @Override
    public void execute(ApiCallback<List<BankCardListBean>> callback) {
        fetchBankCardList(MyApplication.AUTH, callback);
    }
}
