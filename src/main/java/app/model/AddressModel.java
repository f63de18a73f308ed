/*
 * Requests getDefaultAddress on the backup client and reports the single AddressListBean through
 * an ApiCallback. fetch reads mParams when it is called and subscribes with setThread() composed
 * into the chain. It maps success, server-side failure and thrown errors to separate callback
 * methods and then forwards onComplete. execute calls fetch with MyApplication's AUTH and PCK.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

/**
 * Loads one AddressListBean through the backup client. fetch takes pck next to the token.
 */
public class AddressModel extends BaseModel<AddressListBean> {

    /**
     * Because callback is raw, the typed AddressListBean is handed over without a generic check.
     */
    public void fetch(String token, String pck, ApiCallback callback) {
        // pck goes in the third slot of getDefaultAddress, ahead of the params map.
        ApiClient.createBackup().getService()
                .getDefaultAddress(token, "App", pck,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<AddressListBean>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Follows super.onComplete, so base completion work runs first.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // getMessage may be null, and callers receive that null as the error text.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<AddressListBean> t) throws Exception {
                        // getData is forwarded unchecked, so a null data field reaches onSuccess
                        // as null.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The disposable is not stored, so this model keeps no handle to the running
                    // request.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<AddressListBean> callback) {
        // Any query fields must be in mParams before this call, since fetch reads the map right
        // away.
        fetch(MyApplication.AUTH,MyApplication.PCK,callback);
    }

}
