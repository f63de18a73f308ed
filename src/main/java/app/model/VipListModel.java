/*
 * Loads a List of VipBean with getVipList on the default client and reports it through an
 * ApiCallback. fetch sends the token, "App", MyApplication.PCK and the params map, composes
 * setThread() and subscribes a BaseObserver typed on the list. That observer passes the list to
 * onSuccess, errno and errmsg to onFailure, and thrown errors to onError, then forwards
 * completion. execute supplies MyApplication.AUTH.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.VipBean;

import java.util.List;

/**
 * BaseModel is typed on List<VipBean>, the same type the observer decodes.
 */
public class VipListModel extends BaseModel<List<VipBean>> {
    /**
     * callback is raw, so the list reaches it without a generic check.
     */
    public void fetch(String token, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .getVipList(token, "App", MyApplication.PCK,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<List<VipBean>>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after super.onComplete.
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The network flag comes from the base observer and is passed through
                        // unchanged.
                        callback.onError(e.getMessage(),isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<List<VipBean>> t) throws Exception {
                        // An empty or null list from getData is forwarded unchanged.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getData());
                        } else {
                            callback.onFailure(t.getErrno(),t.getErrmsg());
                        }
                    }

                    // No handle to the request is kept.
                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {

                    }

                });
    }

    @Override
    public void execute(ApiCallback<List<VipBean>> callback) {
           // Query fields for the list must be in mParams before this call.
           fetch(MyApplication.AUTH, callback);
    }

}
