/*
 * Sends a removeBankCard request through the backup API client and turns the server reply into
 * ApiCallback calls. The request carries the auth value, the "App" literal, the pck value and
 * whatever fields mParams holds, so mParams should be filled before the call. execute supplies
 * both auth and pck from MyApplication.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import io.reactivex.disposables.Disposable;

/**
 * This model is untyped: the raw callback carries no result type.
 */
public class BankCardRemoveModel extends BaseModel {

    /**
     * The pck argument is sent unchanged in the third position.
     */
    public void removeBankCard(String authorization, String pck, final ApiCallback callback) {
        // Uses createBackup(), unlike PayPasswordModel, MobileChangeModel and BankCardUpdateModel.
        ApiClient.createBackup().getService()
                .removeBankCard(authorization, "App", pck, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        if (t.isSuccess()) {
                            // On success errmsg is passed as the message, with getData() as the
                            // payload.
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            // A non-success response goes to onFailure with errno and errmsg.
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // getMessage() may be null.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Base completion runs before the caller.
                        super.onComplete();
                        // The caller's onComplete comes from this observer's completion, not from
                        // the success or failure branches.
                        callback.onComplete();
                    }
                });
    }

    @Override
    public void execute(ApiCallback callback) {
        // To send a different pck or token, call removeBankCard directly instead.
        removeBankCard(MyApplication.AUTH, MyApplication.PCK, callback);
    }
}
