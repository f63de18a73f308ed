/*
 * Fetches message details by sending the request params with "App" and the package value, and
 * relays the reply to an ApiCallback typed for MessageDetailBean. A reply is split by isSuccess
 * into onSuccess with errmsg and data, or onFailure with errno and errmsg. Errors from the call go
 * to onError, and completion is passed on after the base observer's own.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.MessageDetailBean;

import app.net2.ApiCallback;
import app.net2.ApiClient;

/**
 * @Description <p>获取消息详情 </p>
 */
public class MessageDetailModel extends BaseModel<MessageDetailBean> {
    /**
     * 获取消息详情
     */
    public void requestMessageDetail(ApiCallback callback) {
        // No auth value is sent, and the params map comes before "App" and the package value.
        ApiClient.createDefault().getService()
                .getMessageDetail(mParams.getMap(),"App",MyApplication.PCK)
                .compose(setThread())
                .subscribe(new BaseObserver<MessageDetailBean>() {
                    @Override
                    public void onSuccees(BaseEntity<MessageDetailBean> t) throws Exception {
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
                        // The base observer completes before the callback is told.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onRequestStart(io.reactivex.disposables.Disposable disposable) {}
                });
    }

    @Override
    public void execute(ApiCallback<MessageDetailBean> callback) {
        // execute adds nothing of its own and only forwards the callback.
        requestMessageDetail(callback);
    }
}
