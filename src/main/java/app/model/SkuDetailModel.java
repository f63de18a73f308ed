/*
 * Loads one score SKU detail into a ProductSkuDetailBean through the backup client. execute passes
 * MyApplication.AUTH into loadSkuDetail, which adds MyApplication.PCK, the "App" literal and the
 * mParams map. The SKU being asked for therefore has to be placed in mParams before execute. The
 * result reaches the ApiCallback through onSuccess, onFailure or onError.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.ProductSkuDetailBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class SkuDetailModel extends BaseModel<ProductSkuDetailBean> {
    @Override
    public void execute(ApiCallback<ProductSkuDetailBean> callback) {
        loadSkuDetail(MyApplication.AUTH, callback);
    }

    /**
     * The raw ApiCallback accepts the ProductSkuDetailBean without a compile-time type check.
     */
    public void loadSkuDetail(String authorization, ApiCallback callback) {
        ApiClient.createBackup().getService()
                .getScoreSkuDetail(authorization, "App", MyApplication.PCK, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<ProductSkuDetailBean>() {
                    // onRequestStart is declared first here, but call order comes from the
                    // observer that invokes these methods, not from where they sit in this class.
                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Calling super first lets the base observer finish its completion
                        // handling before the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<ProductSkuDetailBean> t) throws Exception {
                        // Only a true isSuccess() reaches onSuccess; otherwise the errno and
                        // errmsg go to onFailure.
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }
                });
    }

}
