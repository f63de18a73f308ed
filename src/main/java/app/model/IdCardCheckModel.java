/*
 * Sends an ID card check through the default client and reports the result to an ApiCallback.
 * execute passes the shared MyApplication.AUTH and MyApplication.PCK values into loadIdCardCheck.
 * The request carries those values, the "App" literal and the mParams map. A successful reply
 * delivers an IdCardCheckBean. A reply that reports failure delivers its errno and errmsg, and a
 * transport error delivers the exception message together with the network flag.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.IdCardCheckBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class IdCardCheckModel extends BaseModel<IdCardCheckBean> {
    @Override
    public void execute(ApiCallback<IdCardCheckBean> callback) {
        loadIdCardCheck(MyApplication.AUTH, MyApplication.PCK, callback);
    }

    /**
     * pck is forwarded exactly as given, so a caller that invokes this method directly can send a
     * value other than MyApplication.PCK.
     */
    public void loadIdCardCheck(String authorization, String pck, ApiCallback callback) {
        // The pck goes third, after the "App" literal. Extra fields come from mParams.getMap(), set
        // before this call.
        ApiClient.createDefault().getService()
                .checkIdCard(authorization, "App", pck, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<IdCardCheckBean>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // isNetWorkError comes from BaseObserver unchanged, so the caller decides
                        // how to treat a network failure differently from other exceptions.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<IdCardCheckBean> t) throws Exception {
                        if (t.isSuccess()) {

                            // errmsg is also passed on success, so the caller gets the server's
                            // message text next to the IdCardCheckBean.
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
