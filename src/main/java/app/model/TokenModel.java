/*
 * Logs in through the default client and delivers a TokenBean to an ApiCallback. Unlike the other
 * models here, execute builds the request itself, and no separate method takes an authorization
 * value. It sends the mParams map, the "App" literal and MyApplication.PCK, with no AUTH value.
 * The login fields must therefore be in mParams before execute is called.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.TokenBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class TokenModel extends BaseModel<TokenBean> {
    @Override
    public void execute(ApiCallback<TokenBean> callback) {
        // The map comes first in login, followed by the literal and PCK; that order has to match
        // the service declaration.
        ApiClient.createDefault().getService()
                .login(mParams.getMap(), "App", MyApplication.PCK).compose(setThread())
                .subscribe(new BaseObserver<TokenBean>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The base observer completes before the caller's onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<TokenBean> t) throws Exception {
                        // A reply with isSuccess() false goes to onFailure with its errno and
                        // errmsg; only a successful reply hands the TokenBean to onSuccess.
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
