package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.AccelerateBean;

/**
 * Requests an AccelerateBean. Unlike most models here, fetch takes an extra pck argument.
 */
public class AccelerateModel extends BaseModel<AccelerateBean> {

    public void fetch(String token, String pck, ApiCallback callback) {
        // pck sits in the third slot, ahead of the params map.
        ApiClient.createDefault().getService()
                .getUnlockLog(token, "App", pck,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<AccelerateBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // getMessage() can be null. isNetWorkError is relayed as given.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<AccelerateBean> t) throws Exception {
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<AccelerateBean> callback) {
        // execute fills pck with MyApplication.PCK, so default calls send the same value other
        // models send in that slot.
        fetch(MyApplication.AUTH, MyApplication.PCK, callback);
    }

}
