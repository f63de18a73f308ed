/*
 * Loads the blind box list and passes a BlindboxBean to an ApiCallback. It chooses between two
 * endpoints depending on whether a login token is stored. execute tests MyApplication.AUTH. With
 * no token it calls fetchBlindboxes, which hits getBlindboxListPlain without authorization.
 * Otherwise it calls fetchBlindboxesForUser, which hits getBlindboxList with the token. Both use
 * the default client, the mParams map, the setThread transformer and the same observer logic, so
 * callers see the same callback sequence either way.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.BlindboxBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchBlindboxes或fetchBlindboxesForUser方法
 * 处理BlindboxBean的结果
 */
public class BlindboxModel extends BaseModel<BlindboxBean> {

    //获取盲盒
    public void fetchBlindboxes(String pck, final ApiCallback callback) {
        // getBlindboxListPlain takes only "App", pck and the mParams map, with no authorization
        // argument.
        ApiClient.createDefault().getService()
                .getBlindboxListPlain("App",pck,mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<BlindboxBean>() {
                    @Override
                    public void onSuccees(BaseEntity<BlindboxBean> blindboxBeanBaseEntity) throws Exception {
                        // isSuccess decides the branch: onSuccess(errmsg, data) or
                        // onFailure(errno, errmsg).
                        if (blindboxBeanBaseEntity.isSuccess()){
                            callback.onSuccess(blindboxBeanBaseEntity.getErrmsg(),blindboxBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(blindboxBeanBaseEntity.getErrno(),blindboxBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // Errors thrown by the request go to onError with their message, which may
                        // be null, and the network flag.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Base completion is handled before the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    //登录状态下获取盲盒
    public void fetchBlindboxesForUser(String authorization,String pck, final ApiCallback callback) {
        // Same request as fetchBlindboxes, with the token added in front, sent to getBlindboxList.
        ApiClient.createDefault().getService()
                .getBlindboxList(authorization,"App", pck, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<BlindboxBean>() {
                    @Override
                    public void onSuccees(BaseEntity<BlindboxBean> blindboxBeanBaseEntity) throws Exception {
                        // The outcome is handled exactly as in fetchBlindboxes, so a change to one
                        // observer should be mirrored in the other.
                        if (blindboxBeanBaseEntity.isSuccess()){
                            callback.onSuccess(blindboxBeanBaseEntity.getErrmsg(),blindboxBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(blindboxBeanBaseEntity.getErrno(),blindboxBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }

    //根据用户是否登录调用fetchBlindboxes或fetchBlindboxesForUser方法
    @Override
    public void execute(ApiCallback<BlindboxBean> callback) {
        //判断用户是否登录，来调用不同接口
        if(MyApplication.AUTH.isEmpty()) {
            // String.isEmpty is true only for length zero. An empty AUTH takes this plain branch,
            // while a token of even a single space goes to the authorized request.
            fetchBlindboxes(MyApplication.PCK,callback);
        }
        else {
            // Any non-empty token is sent along with PCK.
            fetchBlindboxesForUser(MyApplication.AUTH,MyApplication.PCK,callback);
        }
    }
}
