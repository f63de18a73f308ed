/*
 * Sends a points exchange request through the default client and reports the result to an
 * ApiCallback. execute passes the shared AUTH and PCK values into exchangePoints. That method adds
 * the "App" literal and the mParams map, which should already hold the exchange fields. Whatever
 * data the reply carries is dropped on success. The caller learns only the server message, or the
 * errno and errmsg when the reply reports failure.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

/**
 * Exchanges points through the default client. A success passes an empty string, not parsed data.
 */
public class PointsExchangeModel extends BaseModel {
    @Override
    public void execute(ApiCallback callback) {
        // The package value is passed in explicitly instead of being read inside exchangePoints.
        exchangePoints(MyApplication.AUTH, MyApplication.PCK, callback);
    }

    /**
     * pck is forwarded unchanged, so a direct caller may send a value other than
     * MyApplication.PCK.
     */
    public void exchangePoints(String authorization, String pck, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .exchangePoints(authorization, "App", pck, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Transport errors arrive here with BaseObserver's network flag, and the
                        // flag is passed through so the caller can tell a network failure from
                        // other exceptions.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        if (t.isSuccess()) {

                            // errmsg is still passed on success, so the caller can show the
                            // server's message even though the data slot carries only "".
                            callback.onSuccess(t.getErrmsg(), "");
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
