/*
 * Fetches a single product's details from getProductDetail on the backup API client and delivers a
 * ProductDetailBean to an ApiCallback. The product to load is identified only through mParams, so
 * that map must be filled before execute. execute passes MyApplication.AUTH, and the fetch method
 * adds "App" and MyApplication.PCK. The reply is sorted by isSuccess into onSuccess or onFailure,
 * thrown errors become onError, and completion is forwarded after the base observer.
 */
package app.model;

import app.net2.ApiCallback;
import app.net2.ApiClient;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseObserver;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.ProductDetailBean;
import io.reactivex.disposables.Disposable;

/**
 * model类，继承自BaseModel
 * 实现了execute方法，调用fetchProductDetail方法
 * 处理ProductDetailBean的结果
 */
public class ProductDetailModel extends BaseModel<ProductDetailBean> {

    //获取详细商品
    public void fetchProductDetail(String authorization, final ApiCallback callback) {
        // Backup client; pck is read from MyApplication rather than passed in.
        ApiClient.createBackup().getService()
                .getProductDetail(authorization, "App", MyApplication.PCK, mParams.getMap())
                .compose(setThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    public void onSuccees(BaseEntity<ProductDetailBean> productDetailBeanBaseEntity) throws Exception {
                        // For example, an unsuccessful entity yields onFailure(errno, errmsg), and
                        // its data never reaches the caller.
                        if (productDetailBeanBaseEntity.isSuccess()){
                            callback.onSuccess(productDetailBeanBaseEntity.getErrmsg(),productDetailBeanBaseEntity.getData());
                        }else {
                            callback.onFailure(productDetailBeanBaseEntity.getErrno(),productDetailBeanBaseEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        // The message may be null and is forwarded as is, together with
                        // isNetWorkError.
                        callback.onError(t.getMessage(), isNetWorkError);
                    }

                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete() precedes the caller's onComplete.
                        super.onComplete();
                        callback.onComplete();
                    }
                });
    }
    @Override
    public void execute(ApiCallback<ProductDetailBean> callback) {
        // Delegates with the stored token; the callback is typed to ProductDetailBean only at this
        // entry point.
        fetchProductDetail(MyApplication.AUTH, callback);
    }
}
