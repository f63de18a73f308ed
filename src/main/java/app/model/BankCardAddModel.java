/*
 * Posts an addBankCard request on the default API client and converts the reply into ApiCallback
 * calls. fetch takes the token and pck, adds "App" and the params map, and subscribes a raw
 * BaseObserver. That observer sends success with errmsg and data, rejection with errno and errmsg,
 * and thrown errors with their message. execute fills both arguments from MyApplication.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

/**
 * Raw BaseModel, so any data in the reply is passed on without a type.
 */
public class BankCardAddModel extends BaseModel {
    /**
     * pck is sent as the third argument of addBankCard.
     */
    public void fetch(String token, String pck, ApiCallback callback) {
        ApiClient.createDefault().getService()
                 .addBankCard(token,"App", pck,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The caller is notified only after the base observer's onComplete
                        // returns.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // isNetWorkError is passed through unchanged from the base observer.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        // A rejected card reply goes to onFailure with the server's errno and
                        // errmsg, not to onError.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // The disposable is not kept by this class.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback callback) {
        // The card fields must already be in mParams, because fetch reads the map immediately.
        fetch(MyApplication.AUTH,MyApplication.PCK,callback);
    }
}
