/*
 * Loads logistics entries as a List<LogisticsBean> through the backup API client rather than the
 * default one. execute supplies only MyApplication.AUTH, and loadLogistics reads MyApplication.PCK
 * itself. The request carries those values, the "App" literal and the mParams map. The outcome
 * reaches the ApiCallback through onError, onFailure or onSuccess, depending on whether the
 * transport failed, the reply reported failure, or the reply succeeded.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.LogisticsBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LogisticsModel extends BaseModel<List<LogisticsBean>> {
    @Override
    public void execute(ApiCallback<List<LogisticsBean>> callback) {
        loadLogistics(MyApplication.AUTH, callback);
    }

    /**
     * There is no pck parameter, so a direct caller can change the authorization value but not the
     * package value that is sent.
     */
    public void loadLogistics(String authorization, ApiCallback callback) {
        ApiClient.createBackup().getService()
                .getLogistics(authorization, "App", MyApplication.PCK, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<List<LogisticsBean>>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // BaseObserver's completion handling runs before the caller is told.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<List<LogisticsBean>> t) throws Exception {
                        // A reply with isSuccess() false goes to onFailure with its errno and
                        // errmsg; only a successful reply delivers the list to onSuccess.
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
