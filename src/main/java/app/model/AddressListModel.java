/*
 * Wraps the getAddressList endpoint. fetch subscribes a typed BaseObserver to the call, composed
 * with setThread(), and turns each reply into onSuccess, onFailure or onError on the supplied
 * ApiCallback. onComplete follows when the stream finishes. execute is the no-argument entry point
 * and uses the app-wide token and pck; any request fields have to be placed in mParams before
 * either method is called.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

import java.util.List;

/**
 * Loads a list of AddressListBean through the backup client. fetch takes pck next to the token.
 */
public class AddressListModel extends BaseModel<List<AddressListBean>> {
    /**
     * callback is a raw ApiCallback while the observer is typed, so the list reaches it without a
     * generic check.
     */
    public void fetch(String token, String pck, ApiCallback callback) {
        // pck is the third argument of getAddressList, ahead of the params map.
        ApiClient.createBackup().getService()
                .getAddressList(token, "App", pck,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<List<AddressListBean>>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Called only after super.onComplete, keeping the base completion logic
                        // ahead of the caller's.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The Throwable itself is not forwarded, only its message and the
                        // network-error flag.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<List<AddressListBean>> t) throws Exception {
                        // getData is passed on as it is; an empty or null list gets no special
                        // handling here.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The subscription handle is ignored; nothing in this class holds onto it.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }
                });
    }

    @Override
    public void execute(ApiCallback<List<AddressListBean>> callback) {
        // Uses MyApplication.AUTH and MyApplication.PCK, the same pair the other address models
        // pass through execute.
        fetch(MyApplication.AUTH,MyApplication.PCK,callback);
    }

}
