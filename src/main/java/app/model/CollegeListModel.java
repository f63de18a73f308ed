/*
 * Fetches the college list through the default API client and reports the outcome to an
 * ApiCallback. execute reads the shared MyApplication.AUTH value and hands it to loadCollegeList,
 * which sends it with the map held in mParams. That map must therefore be filled before execute
 * runs. The reply takes one of three routes: a transport error goes to onError, a reply whose
 * isSuccess() is false goes to onFailure, and any other reply goes to onSuccess with the
 * CollegeListBean payload.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.CollegeListBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

public class CollegeListModel extends BaseModel<CollegeListBean> {
    @Override
    public void execute(ApiCallback<CollegeListBean> callback) {
        loadCollegeList(MyApplication.AUTH, callback);
    }

    /**
     * The callback is a raw ApiCallback, so the compiler does not check that it expects a
     * CollegeListBean; execute passes its typed callback straight through.
     */
    public void loadCollegeList(String authorization, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .getCollegeList(authorization, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<CollegeListBean>() {

                    @Override
                    public void onComplete() {
                        // super.onComplete() runs first, so the base observer finishes its own
                        // completion step before the caller is notified.
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<CollegeListBean> t) throws Exception {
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
