/*
 * Fires a sendSms request on the default client and reports only whether it succeeded. fetch
 * passes the params map, "App" and MyApplication.PCK in that order to sendSms and subscribes a raw
 * BaseObserver. That observer turns replies into onSuccess, onFailure or onError, then onComplete.
 * execute is the entry point that BaseModel callers use.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

/**
 * Calls sendSms. On success the callback gets the server message and "" as data.
 */
public class EmptyResultModel extends BaseModel {


    /**
     * sendSms takes the params map first, so the argument order here differs from the token-first
     * endpoints.
     */
    public void fetch(String token, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .sendSms(mParams.getMap(),"App",MyApplication.PCK)
                .compose(setThread())
                .subscribe(new BaseObserver(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Forwarded only after super.onComplete has run.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The network flag lets callers tell connectivity problems apart from
                        // other thrown errors.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity t) throws Exception {
                        if (t.isSuccess()){
                            // The callback gets "" instead of getData, so any payload in the reply
                            // is dropped.
                            callback.onSuccess(t.getErrmsg(),"");
                        } else {
                            // A server rejection gives onFailure the errno and errmsg.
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
        // Any SMS request fields have to be in mParams before this call.
        fetch("", callback);
    }

}
