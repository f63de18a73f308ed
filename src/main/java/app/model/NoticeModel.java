/*
 * Loads a NoticeBean from the getNotices endpoint on the default client and reports it through an
 * ApiCallback. fetch sends the params map, "App" and PCK, composes setThread() and subscribes a
 * typed BaseObserver. That observer maps a success, a rejection and a thrown error onto separate
 * callback methods and then forwards completion. execute passes MyApplication.AUTH to fetch.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.NoticeBean;

/**
 * Typed on NoticeBean, which is the data type that reaches onSuccess.
 */
public class NoticeModel extends BaseModel<NoticeBean> {
    /**
     * The token argument does not appear in the getNotices call below; only the params map, "App"
     * and PCK are sent.
     */
    public void fetch(String token, ApiCallback callback) {

        // Arguments are positional: getNotices takes the params map first, then "App" and PCK.
        ApiClient.createDefault().getService()
                .getNotices(mParams.getMap(), "App", MyApplication.PCK)
                .compose(setThread())
                .subscribe(new BaseObserver<NoticeBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Follows the base observer's own onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // getMessage can be null, and that null is passed through as the error
                        // text.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<NoticeBean> t) throws Exception {
                        // isSuccess decides whether the NoticeBean or the errno/errmsg pair is
                        // delivered.
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    // The disposable is not kept.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<NoticeBean> callback) {
        // Notice query fields must be in mParams beforehand.
        fetch(MyApplication.AUTH,callback);
    }
}
