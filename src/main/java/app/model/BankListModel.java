/*
 * Requests the list of banks from the getBankInfo endpoint and passes a BankListBean to an
 * ApiCallback. The chain is: service call, then BaseModel's setThread transformer, then a
 * BaseObserver that sorts the reply. A successful entity goes to onSuccess, an unsuccessful one to
 * onFailure, a thrown error to onError, and completion to onComplete. Request fields come from
 * mParams, which must be filled before execute.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.BankListBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchBankList方法
 * 处理BankListBean的结果
 */
public class BankListModel extends BaseModel<BankListBean> {

    //获取银行列表
    public void fetchBankList(String authorization,String pck, final ApiCallback callback) {
        // This uses the default client, unlike the card-list and my-cards models, which use
        // createBackup. pck is taken from the argument rather than read from MyApplication.
        ApiClient.createDefault().getService()
                .getBankInfo(authorization, "App", pck, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<BankListBean>() {
                    @Override
                    public void onSuccees(BaseEntity<BankListBean> bankListBeanBaseEntity) throws Exception {
                        // For example, an entity whose isSuccess is false reaches
                        // callback.onFailure with just its errno and errmsg; its data is not
                        // delivered.
                        if (bankListBeanBaseEntity.isSuccess()){
                            callback.onSuccess(bankListBeanBaseEntity.getErrmsg(),bankListBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(bankListBeanBaseEntity.getErrno(),bankListBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    // The Disposable is not stored, so this class keeps no handle for cancelling
                    // the request once it has subscribed.
                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    //调用fetchBankList方法
    @Override
    public void execute(ApiCallback<BankListBean> callback) {
        // AUTH and PCK are read from MyApplication each time execute runs, so a changed token
        // takes effect on the next call.
        fetchBankList(MyApplication.AUTH, MyApplication.PCK, callback);
    }

}
