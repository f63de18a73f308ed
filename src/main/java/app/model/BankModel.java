/*
 * Fetches the current user's bank cards from getMyBankCards on the backup API client and delivers
 * a List of BankBean to an ApiCallback. execute passes MyApplication.AUTH, and fetchBanks adds
 * "App", MyApplication.PCK and the mParams map. The BaseObserver turns a reply into onSuccess or
 * onFailure by its isSuccess flag, or into onError when the request throws. onComplete is
 * forwarded after the base observer's own completion handling.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.BankBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchBanks方法
 * 处理BankBean的结果
 */
public class BankModel extends BaseModel<List<BankBean>> {

    //获取银行列表
    public void fetchBanks(String authorization, final ApiCallback callback) {
        // The endpoint is getMyBankCards, called with the same argument pattern and client as
        // BankCardListModel's getBankCardList.
        ApiClient.createBackup().getService()
                .getMyBankCards(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<List<BankBean>>() {
                    @Override
                    public void onSuccees(BaseEntity<List<BankBean>> bankBeanBaseEntity) throws Exception {
                        // errmsg is passed to onSuccess as well, so callers receive the server
                        // message on both branches.
                        if (bankBeanBaseEntity.isSuccess()){
                            callback.onSuccess(bankBeanBaseEntity.getErrmsg(),bankBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(bankBeanBaseEntity.getErrno(),bankBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // Errors thrown by the request arrive here instead of in onSuccees, and
                        // isNetWorkError is forwarded as given.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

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

    //调用fetchBanks方法
    @Override
    public void execute(ApiCallback<List<BankBean>> callback) {
        // fetchBanks takes no pck argument, so only AUTH is passed.
        fetchBanks(MyApplication.AUTH, callback);
    }
}
