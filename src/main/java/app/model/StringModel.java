/*
 * Calls sendSmsCode on the default client and delivers the String data of the reply to a typed
 * ApiCallback. fetch passes the params map first, then "App" and MyApplication.PCK, and subscribes
 * a BaseObserver typed on String. The observer routes a success, a rejection and a thrown error to
 * separate callback methods before forwarding completion. execute is the raw entry point used
 * through BaseModel.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;

/**
 * The String type argument matches the data type forwarded by onSuccess.
 */
public class StringModel extends BaseModel<String> {

    /**
     * Unlike most models here, callback is typed ApiCallback<String>.
     */
    public void fetch(String token, ApiCallback<String> callback) {
        ApiClient.createDefault().getService()
                .sendSmsCode(mParams.getMap(),"App",MyApplication.PCK)
                .compose(setThread())
                .subscribe(new BaseObserver<String>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Follows super.onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A null getMessage reaches onError as null.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<String> t) throws Exception {
                        if (t.isSuccess()){
                            // Unlike EmptyResultModel, the reply's String data is passed on rather
                            // than replaced with "".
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
          // The raw callback is passed into the typed fetch parameter as an unchecked conversion.
          fetch("",callback);
    }
}
