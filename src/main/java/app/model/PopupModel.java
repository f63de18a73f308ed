/*
 * Loads popup content from getPopup on the default API client and passes a PopupBean to an
 * ApiCallback. The request takes the mParams map, "App" and MyApplication.PCK, so any popup query
 * fields must be set in mParams before execute. The observer splits the reply by isSuccess into
 * onSuccess or onFailure, sends thrown errors to onError, and forwards completion after
 * BaseObserver.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.PopupBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchPopup方法
 * 处理PopupBean的结果
 */
public class PopupModel extends BaseModel<PopupBean> {

    //获取弹窗
    public void fetchPopup(String authorization, final ApiCallback callback) {
        // getPopup takes its arguments in a different order from the other endpoints: the
        // parameter map first, then "App", then PCK.
        ApiClient.createDefault().getService()
                .getPopup(mParams.getMap(), "App", MyApplication.PCK)
                .compose(setThread())
                .subscribe(new BaseObserver<PopupBean>() {
                    @Override
                    public void onSuccees(BaseEntity<PopupBean> popupBeanBaseEntity) throws Exception {
                        // A successful entity gives onSuccess its errmsg and PopupBean; otherwise
                        // onFailure gets errno and errmsg.
                        if (popupBeanBaseEntity.isSuccess()){
                            callback.onSuccess(popupBeanBaseEntity.getErrmsg(),popupBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(popupBeanBaseEntity.getErrno(),popupBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // Errors thrown by the request arrive here with the network flag.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Base completion runs first, then callback.onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    //调用fetchPopup方法
    @Override
    public void execute(ApiCallback<PopupBean> callback) {
        fetchPopup(MyApplication.AUTH, callback);
    }
}
