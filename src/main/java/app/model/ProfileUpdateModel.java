/*
 * Sends profile changes held in mParams through the default client and reports the answer to an
 * ApiCallback. execute supplies MyApplication.AUTH, and updateProfile reads MyApplication.PCK
 * itself before adding the "App" literal. Raw types mean the reply's data reaches onSuccess
 * untyped. A reply that reports failure goes to onFailure, and a transport error goes to onError.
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
 * Updates the profile through the default client rather than the backup one.
 */
public class ProfileUpdateModel extends BaseModel {
    @Override
    public void execute(ApiCallback callback) {
        updateProfile(MyApplication.AUTH, callback);
    }

    /**
     * No pck parameter exists here, so a direct caller can vary only the authorization value.
     */
    public void updateProfile(String authorization, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .updateProfile(authorization, "App", MyApplication.PCK, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onComplete() {
                        // Calling super first lets BaseObserver finish its completion handling
                        // before the caller is notified.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // isSuccess() chooses between onSuccess and onFailure for a reply that
                        // parsed. An exception never reaches this method; it goes to onFailure on
                        // the observer instead.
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
