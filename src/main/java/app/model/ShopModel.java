/*
 * Loads the score goods list into a ShopBean through the backup client. execute supplies
 * MyApplication.AUTH, and loadShop reads MyApplication.PCK itself. The request carries those
 * values, the "App" literal and the mParams map, which would hold any paging or filter fields. The
 * reply reaches the ApiCallback through onError, onFailure or onSuccess, depending on whether the
 * transport failed, the reply reported failure, or it succeeded.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.ShopBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class ShopModel extends BaseModel<ShopBean> {
    @Override
    public void execute(ApiCallback<ShopBean> callback) {
        loadShop(MyApplication.AUTH, callback);
    }

    /**
     * With no pck parameter, a direct caller can change the authorization value but not the
     * package value that is sent.
     */
    public void loadShop(String authorization, ApiCallback callback) {
        ApiClient.createBackup().getService()
                .getScoreGoodsList(authorization, "App", MyApplication.PCK, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<ShopBean>() {

                    @Override
                    public void onComplete() {
                        // BaseObserver completes first, then the caller is told.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<ShopBean> t) throws Exception {
                        // A parsed reply with isSuccess() false goes to onFailure with its errno
                        // and errmsg; only a successful reply hands the ShopBean to onSuccess.
                        if (t.isSuccess()) {

                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }
                });
    }

}
