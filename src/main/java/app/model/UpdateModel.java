/*
 * Asks the server for upgrade information and relays the reply to an ApiCallback typed for
 * UpdataBean. The request carries the params map, "App" and the package value. A reply is split by
 * isSuccess into onSuccess with errmsg and data, or onFailure with errno and errmsg. Errors from
 * the call go to onError with the network flag, and completion is passed on after the base
 * observer's.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.UpdataBean;

import app.net2.ApiCallback;
import app.net2.ApiClient;

/**
 * @Description <p>升级请求管理 </p>
 */
public class UpdateModel extends BaseModel<UpdataBean> {
    /**
     * 获取升级信息
     */
    public void requestUpdate(String auth, ApiCallback callback) {
        // checkUpgrade takes the params map first, then "App" and the package value. This is the
        // reverse of the order used by the auth calls.
        ApiClient.createDefault().getService()
                .checkUpgrade(mParams.getMap(),"App",MyApplication.PCK)
                .compose(setThread())
                .subscribe(new BaseObserver<UpdataBean>() {
                    @Override
                    public void onSuccees(BaseEntity<UpdataBean> t) throws Exception {
                        // Only a successful entry delivers its data, and any other reply becomes
                        // onFailure carrying errno.
                        if (t.isSuccess()) {
                            callback.onSuccess(t.getErrmsg(), t.getData());
                        } else {
                            callback.onFailure(t.getErrno(), t.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onComplete() {
                        // The base class completes first, then the callback.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {}
                });
    }

    @Override
    public void execute(ApiCallback<UpdataBean> callback) {
        // This is the entry point reached through BaseModel, and it hands the callback to
        // requestUpdate.
        requestUpdate("", callback);
    }

}
