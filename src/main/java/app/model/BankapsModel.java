/*
 * Calls getBankAps on the default API client with MyApplication.AUTH and MyApplication.PCK and
 * hands the BankapsBean result to an ApiCallback. Request fields come from mParams, so callers
 * fill it before execute. The observer uses the entity's isSuccess flag to choose onSuccess
 * (message and data) or onFailure (errno and message). It maps thrown errors to onError and
 * forwards completion after the base class has handled it.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.BankapsBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchBankaps方法
 * 处理BankapsBean的结果
 */
public class BankapsModel extends BaseModel<BankapsBean> {
    /**
     * callback is raw here, although execute receives ApiCallback<BankapsBean>, so the data type
     * is not checked at this point.
     */
    public void fetchBankaps(String authorization,String pck, final ApiCallback callback) {
        ApiClient.createDefault().getService()
                .getBankAps(authorization, "App", pck, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<BankapsBean>() {
                    @Override
                    public void onSuccees(BaseEntity<BankapsBean> bankapsBeanBaseEntity) throws Exception {
                        // For example, a successful entity gives onSuccess its errmsg and its
                        // BankapsBean; any other entity gives onFailure its errno and errmsg.
                        if (bankapsBeanBaseEntity.isSuccess()){
                            callback.onSuccess(bankapsBeanBaseEntity.getErrmsg(),bankapsBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(bankapsBeanBaseEntity.getErrno(),bankapsBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    // Nothing is done when the request starts; the Disposable is dropped.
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

    @Override
    public void execute(ApiCallback<BankapsBean> callback) {
        // Both identity values are read from MyApplication at call time.
        fetchBankaps(MyApplication.AUTH, MyApplication.PCK, callback);
    }
}
