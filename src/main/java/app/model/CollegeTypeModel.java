/*
 * Fetches the college types as a List<CollegeTypeBean> through the default client, following the
 * same route as the other models in this package. execute supplies MyApplication.AUTH, and
 * loadCollegeTypes sends it together with the mParams map. No "App" literal and no PCK value go
 * with this request. A result reaches the ApiCallback in one of three ways: onError for a
 * transport failure, onFailure for a reply that reports no success, or onSuccess carrying the
 * list.
 */
package app.model;

import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.CollegeTypeBean;
import app.net2.ApiCallback;
import app.net2.ApiClient;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CollegeTypeModel extends BaseModel<List<CollegeTypeBean>> {
    @Override
    public void execute(ApiCallback<List<CollegeTypeBean>> callback) {
        loadCollegeTypes(MyApplication.AUTH, callback);
    }

    /**
     * The raw callback means the List<CollegeTypeBean> payload is handed over without a type check
     * at compile time.
     */
    public void loadCollegeTypes(String authorization, ApiCallback callback) {
        ApiClient.createDefault().getService()
                .getCollegeTypes(authorization, mParams.getMap()).compose(setThread())
                .subscribe(new BaseObserver<List<CollegeTypeBean>>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Throwable.getMessage() can return null when the exception was built
                        // without a message, so onError may receive null text.
                        callback.onError(e.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onSuccees(BaseEntity<List<CollegeTypeBean>> t) throws Exception {
                        // Two different failure routes depend on this check: a reply that parsed
                        // but has isSuccess() false goes to onFailure with its errno, never to
                        // onError.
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
