/*
 * Submits an editAddress call on the backup API client and translates the BaseEntity reply into
 * ApiCallback events. fetch reads the params map at call time. execute takes the token and pck
 * from MyApplication and delegates to fetch. Success, server-side failure and thrown errors each
 * reach a different callback method, followed by onComplete when the stream ends.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

/**
 * Extends raw BaseModel, so the edit result is handed on untyped.
 */
public class AddressEditModel extends BaseModel {

    /**
     * pck is the third argument of editAddress.
     */
    public void fetch(String token, String pck, ApiCallback callback) {
        ApiClient.createBackup().getService()
                .editAddress(token,"App", pck,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after the base observer's own onComplete has finished.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            // Thrown errors go to onError together with the isNetWorkError flag
                            // that the base observer supplies.
                            callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // isSuccess picks the branch: a success passes errmsg and data, anything
                        // else passes errno and errmsg to onFailure.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback callback) {
        // The edited fields must already be in mParams, because fetch reads the map at this point.
        fetch(MyApplication.AUTH,MyApplication.PCK,callback);
    }
}
