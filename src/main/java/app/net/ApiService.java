/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable of BaseEntity, which wraps a typed payload or, where no type argument is given,
 * leaves the payload untyped. Retrofit builds each request from the annotations. GET methods put
 * their map into the URL query, @FormUrlEncoded POSTs send it as form fields, and three POSTs send
 * it as a JSON body. Most calls carry token, platform and package headers, but some omit the
 * token, two send only the token, and one sends no headers. The returned Observables are cold, so
 * no request goes out until subscription, and each subscription sends one request.
 */
package app.net;

import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.bean.AccelerateBean;
import com.zenlanex.blindbox.bean.BankBean;
import com.zenlanex.blindbox.bean.BankCardListBean;
import com.zenlanex.blindbox.bean.BankListBean;
import com.zenlanex.blindbox.bean.BankapsBean;
import com.zenlanex.blindbox.bean.BillBean;
import com.zenlanex.blindbox.bean.BlindboxBean;
import com.zenlanex.blindbox.bean.CollegeListBean;
import com.zenlanex.blindbox.bean.CollegeTypeBean;
import com.zenlanex.blindbox.bean.IdCardCheckBean;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;
import com.zenlanex.blindbox.bean.LogisticsBean;
import com.zenlanex.blindbox.bean.MessageDetailBean;
import com.zenlanex.blindbox.bean.NoticeBean;
import com.zenlanex.blindbox.bean.OpenBoxBean;
import com.zenlanex.blindbox.bean.OrderCreateBean;
import com.zenlanex.blindbox.bean.OrderDataBean;
import com.zenlanex.blindbox.bean.OrderDetailBean;
import com.zenlanex.blindbox.bean.OrderListBean;
import com.zenlanex.blindbox.bean.OrderPayBean;
import com.zenlanex.blindbox.bean.PaymentTypeBean;
import com.zenlanex.blindbox.bean.PlaceOrderBean;
import com.zenlanex.blindbox.bean.PopupBean;
import com.zenlanex.blindbox.bean.ProductDetailBean;
import com.zenlanex.blindbox.bean.ProductSkuDetailBean;
import com.zenlanex.blindbox.bean.RealInfoBean;
import com.zenlanex.blindbox.bean.ShopBean;
import com.zenlanex.blindbox.bean.SystemBean;
import com.zenlanex.blindbox.bean.TaskGainBean;
import com.zenlanex.blindbox.bean.TaskInfoBean;
import com.zenlanex.blindbox.bean.TokenBean;
import com.zenlanex.blindbox.bean.UpdataBean;
import com.zenlanex.blindbox.bean.UserAgreementBean;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.bean.UserDataBean;
import com.zenlanex.blindbox.bean.VipBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every path lacks a leading slash, so Retrofit resolves it against the base URL's path rather
 * than the host root.
 */
public interface ApiService {

    /**
     * A null header argument makes Retrofit leave that header off, so a null token sends the
     * request without a token instead of failing. A null value inside the query map makes Retrofit
     * throw when it builds the request.
     */
    @GET("api/user/querybankaps")
    Observable<BaseEntity<BankapsBean>> getBankAps(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * The header annotation fixes the Content-Type. The configured Retrofit converter turns the
     * map into the JSON body, so nested maps and lists become nested JSON.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("addons/shopro/order/createOrder")
    Observable<BaseEntity<OrderCreateBean>> createShopOrder(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @Body Map<String, Object> param);

    /**
     * The raw BaseEntity leaves the payload untyped, so callers can read only the wrapper's own
     * fields. The map is sent as form fields in the request body.
     */
    @FormUrlEncoded
    @POST("addons/shopro/pay/directPay")
    Observable<BaseEntity> directPay(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    @GET("api/blindbox/blindboxs")
    Observable<BaseEntity<IntegralReleasedBean>> getIntegralReleased(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("addons/shopro/score_goods_sku_price/detail")
    Observable<BaseEntity<ProductSkuDetailBean>> getScoreSkuDetail(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * Shares its path with sendSmsCode, and the two differ only in how the payload is typed. It
     * sends no token header, and its map comes before the headers.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseEntity> sendSms(@FieldMap Map<String, Object> params, @Header("platform") String platform, @Header("package") String packageName);

    /**
     * Sends only the token header, with no platform or package header. The path uses the same
     * Apiv1 prefix as getCollegeList.
     */
    @GET("Apiv1/college/type")
    Observable<BaseEntity<List<CollegeTypeBean>>> getCollegeTypes(@Header("token") String token, @QueryMap Map<String, Object> param);

    /**
     * A form POST whose payload is parsed as OrderPayBean.
     */
    @FormUrlEncoded
    @POST("addons/shopro/pay/prepay")
    Observable<BaseEntity<OrderPayBean>> prepayOrder(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    /**
     * Same path and payload type as getBlindboxListPlain; this variant also sends the token
     * header.
     */
    @GET("api/blindbox/lists")
    Observable<BaseEntity<BlindboxBean>> getBlindboxList(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("api/common/vip")
    Observable<BaseEntity<List<VipBean>>> getVipList(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("Apiv1/college/lists")
    Observable<BaseEntity<CollegeListBean>> getCollegeList(@Header("token") String token, @QueryMap Map<String, Object> param);

    /**
     * The payload is parsed as a list of BankBean rather than a single object.
     */
    @GET("api/bankcard/my_cards")
    Observable<BaseEntity<List<BankBean>>> getMyBankCards(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("api/blindbox/unlock_log")
    Observable<BaseEntity<AccelerateBean>> getUnlockLog(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("api/bankcard/bank_list")
    Observable<BaseEntity<List<BankCardListBean>>> getBankCardList(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/bankcard")
    Observable<BaseEntity> updateBankCard(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    /**
     * The query map comes first here. Retrofit binds arguments by annotation, so only callers
     * depend on this argument order.
     */
    @GET("api/app/message")
    Observable<BaseEntity<NoticeBean>> getNotices(@QueryMap Map<String, Object> param, @Header("platform") String platform, @Header("package") String packageName);

    /**
     * Sends no token header.
     */
    @GET("api/app/upgrade")
    Observable<BaseEntity<UpdataBean>> checkUpgrade(@QueryMap Map<String, Object> param, @Header("platform") String platform, @Header("package") String packageName);

    @GET("addons/shopro/order/index")
    Observable<BaseEntity<OrderListBean>> getOrderList(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * Like createShopOrder, this posts the map as a JSON body, but its payload is parsed as
     * OrderDataBean.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("addons/shopro/order/pre")
    Observable<BaseEntity<OrderDataBean>> preOrder(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @Body Map<String, Object> param);

    /**
     * A GET, so every parameter in the map travels in the URL query string.
     */
    @GET("api/blindbox/open")
    Observable<BaseEntity<OpenBoxBean>> openBox(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("addons/shopro/order/confirm")
    Observable<BaseEntity> confirmOrder(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    /**
     * Same endpoint as sendSms, but the payload is parsed as a String.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseEntity<String>> sendSmsCode(@FieldMap Map<String, Object> params, @Header("platform") String platform, @Header("package") String packageName);

    /**
     * Sends the form fields with no token header, and the payload is parsed as TokenBean.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseEntity<TokenBean>> login(@FieldMap Map<String, Object> params, @Header("platform") String platform, @Header("package") String packageName);

    @GET("addons/shopro/goods/detail")
    Observable<BaseEntity<ProductDetailBean>> getProductDetail(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/logout")
    Observable<BaseEntity> logout(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    @GET("api/app/bank_info")
    Observable<BaseEntity<BankListBean>> getBankInfo(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * A GET whose result carries no typed payload.
     */
    @GET("api/task/gainTaskReward")
    Observable<BaseEntity> claimTaskReward(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<BaseEntity> updateProfile(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    @GET("addons/shopro/score_goods_sku_price")
    Observable<BaseEntity<ShopBean>> getScoreGoodsList(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * Its argument order differs from most methods: token, then query map, then platform and
     * package.
     */
    @GET("api/task/taskInfo")
    Observable<BaseEntity<TaskInfoBean>> getTaskInfo(@Header("token") String token, @QueryMap Map<String, Object> param, @Header("platform") String platform, @Header("package") String packageName);

    @FormUrlEncoded
    @POST("api/bankcard/remove")
    Observable<BaseEntity> removeBankCard(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/changemobile")
    Observable<BaseEntity> changeMobile(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    @GET("api/app/popup")
    Observable<BaseEntity<PopupBean>> getPopup(@QueryMap Map<String, Object> param, @Header("platform") String platform, @Header("package") String packageName);

    @FormUrlEncoded
    @POST("api/user/check_idcard")
    Observable<BaseEntity<IdCardCheckBean>> checkIdCard(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    /**
     * Sends no headers at all, only form fields, so neither token, platform nor package reaches
     * the server.
     */
    @FormUrlEncoded
    @POST("api/user/resetpwd")
    Observable<BaseEntity> resetPassword(@FieldMap Map<String, Object> params);

    @GET("api/app/richtext")
    Observable<BaseEntity<UserAgreementBean>> getUserAgreement(@QueryMap Map<String, Object> param, @Header("platform") String platform, @Header("package") String packageName);

    @FormUrlEncoded
    @POST("api/user/check_pwd")
    Observable<BaseEntity> checkPassword(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    /**
     * Uses a form POST, so its map goes in the request body, and the payload is parsed as
     * UserBean.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    Observable<BaseEntity<UserBean>> getUserInfo(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    /**
     * A GET whose payload is parsed as TaskGainBean.
     */
    @GET("api/task/gainTask")
    Observable<BaseEntity<TaskGainBean>> claimTask(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("api/app/message_detail")
    Observable<BaseEntity<MessageDetailBean>> getMessageDetail(@QueryMap Map<String, Object> param, @Header("platform") String platform, @Header("package") String packageName);

    @FormUrlEncoded
    @POST("api/bankcard/add")
    Observable<BaseEntity> addBankCard(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    @GET("api/app/system")
    Observable<BaseEntity<SystemBean>> getSystemInfo(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/idcard")
    Observable<BaseEntity> submitIdCard(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    /**
     * The payload is parsed as a list of PaymentTypeBean.
     */
    @GET("addons/shopro/pay/paytype")
    Observable<BaseEntity<List<PaymentTypeBean>>> getPaymentTypes(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("addons/shopro/order/detail")
    Observable<BaseEntity<OrderDetailBean>> getOrderDetail(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * The third JSON-body POST. Its Content-Type is fixed like the other two, and its payload is
     * parsed as PlaceOrderBean.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/blindbox/createOrder")
    Observable<BaseEntity<PlaceOrderBean>> createBlindboxOrder(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @Body Map<String, Object> param);

    /**
     * Same path and payload type as getBlindboxList, but without the token header.
     */
    @GET("api/blindbox/lists")
    Observable<BaseEntity<BlindboxBean>> getBlindboxListPlain(@Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("api/user/userData")
    Observable<BaseEntity<UserDataBean>> getUserData(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("addons/shopro/address/del")
    Observable<BaseEntity> deleteAddress(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/pay_pass")
    Observable<BaseEntity> setPayPassword(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    @GET("api/user/bill")
    Observable<BaseEntity<BillBean>> getBill(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * The payload is parsed as a list of LogisticsBean.
     */
    @GET("addons/shopro/order_express/index")
    Observable<BaseEntity<List<LogisticsBean>>> getLogistics(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @GET("api/user/real_info")
    Observable<BaseEntity<RealInfoBean>> getRealInfo(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * Returns a list, while getDefaultAddress on a sub-path returns a single AddressListBean.
     */
    @GET("addons/shopro/address")
    Observable<BaseEntity<List<AddressListBean>>> getAddressList(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/exchange")
    Observable<BaseEntity> exchangePoints(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);

    @GET("addons/shopro/address/defaults")
    Observable<BaseEntity<AddressListBean>> getDefaultAddress(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    /**
     * A GET whose result carries no typed payload.
     */
    @GET("api/task/executeTask")
    Observable<BaseEntity> executeTask(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("addons/shopro/address/edit")
    Observable<BaseEntity> editAddress(@Header("token") String token, @Header("platform") String platform, @Header("package") String packageName, @FieldMap Map<String, Object> params);
}
