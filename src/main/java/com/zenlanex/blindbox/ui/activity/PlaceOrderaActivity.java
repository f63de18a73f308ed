/*
 * Drives the payment screen for one order: order data arrives in the launching intent, the
 * available payment channels are fetched into a single-choice list, and a tap on the action bar
 * routes the chosen channel to a wallet, WeChat, Alipay or bank card payment. All four channels
 * reach the server through requestPrepay. The wallet goes there only after a trade password is
 * typed, and the bank card only after a card is picked in BankActivity, with an SMS code then sent
 * through submitCaptchaPay. Success from any path, including a PaySuccessEvent on RxBus, ends in
 * one shared success dialog whose buttons close the screen. A countdown started in initData ticks
 * remainingSeconds down on the main thread, and onResume reloads the order amount and the cached
 * user each time the screen comes back.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import app.net.AppConfig;
import com.zenlanex.blindbox.R;
import app.adapter.PaymentTypeAdapter;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BankBean;
import com.zenlanex.blindbox.bean.OrderDetailBean;
import com.zenlanex.blindbox.bean.OrderPayBean;
import com.zenlanex.blindbox.bean.PaymentTypeBean;
import com.zenlanex.blindbox.bean.UserBean;
import app.dialog.BaseDialog;
import app.dialog.InputDialog;
import app.dialog.MessageDialog;
import app.dialog.PasswordDialog;
import com.zenlanex.blindbox.event.PaySuccessEvent;
import app.model.OrderDetailModel;
import app.model.OrderPayModel;
import app.model.PaymentTypeModel;
import app.model.DirectPayModel;
import app.model.UserModel;
import com.zenlanex.blindbox.pay.AlipayHelper;
import app.countdown.CountdownFinisher;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.RxBus;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.util2.ViewClicks;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import com.zenlanex.blindbox.wxapi.PayResultActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlaceOrderaActivity extends BaseActivity {
    /**
     * Created in initData before the adapter, which is given this same list; loadPaymentTypes
     * clears and refills it in place, and the item click listener marks one entry selected.
     */
    public List<PaymentTypeBean> paymentTypes;

    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rv)
    public RecyclerView rv;

    private PaymentTypeAdapter adapter;
    /**
     * Taken from the type extra and sent as sales_model when the payment channels are loaded.
     */
    private String orderType = "";
    /**
     * Taken from the order_sn extra; every prepay request is made for this order number.
     */
    private String orderSn = "";
    /**
     * Taken from the order_id extra and used only to load the order detail.
     */
    private String orderId = "";
    /**
     * Raw expired_time extra, parsed once in initData into remainingSeconds.
     */
    private String expiredTime = "";
    /**
     * Cached by loadUserInfo; the wallet path reads has_trade_pass from it and loads the user
     * first while it is still null.
     */
    private UserBean user;
    /**
     * Card picked in BankActivity; requestPrepay reads its id for the bankcard channel, so it must
     * be set before that call.
     */
    private BankBean bankCard;

    /**
     * The single success dialog, built on first use by showPaySuccess and reused after that.
     */
    private MessageDialog dialog;
    private MessageDialog cancelDialog;
    /**
     * Set only by the list's item click and null until the user picks a row, which the action tap
     * checks before anything else.
     */
    private PaymentTypeBean selectedPayment;
    /**
     * Replaced each time a wallet payment starts; the prepay callbacks dismiss it behind a null
     * check, whatever channel they were for.
     */
    private PasswordDialog passwordDialog;

    @BindView(R.id.rly_action)
    public RelativeLayout rlyAction;
    @BindView(R.id.tv_intergal)
    public TextView tvIntergal;

    /**
     * Seconds left to pay, 780 by default when expired_time is missing or cannot be parsed; the
     * countdown shows it and decrements it once per tick.
     */
    private int remainingSeconds = 13 * 60;
    @Override
    public int intiLayout() {
        return R.layout.activity_place_order;
    }

    /**
     * Fetches the channels for orderType and puts them into the shared list. It needs initData to
     * have created paymentTypes and adapter first.
     */
    public void loadPaymentTypes() {
        showLoading();


        BaseReq req = new BaseReq();
        req.setKey("sales_model", orderType);
        req.setKey("t", System.currentTimeMillis() + "");
        // The sign is taken only after every other key, timestamp included, has been set; each
        // request in this class keeps that order.
        req.setKey("sign", req.getSign());

        BaseModel<List<PaymentTypeBean>> model = new PaymentTypeModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<List<PaymentTypeBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, List<PaymentTypeBean> paymentTypeBeans) {


                hideLoading();

                // Cleared and refilled rather than replaced, because the adapter was built on this
                // list instance.
                paymentTypes.clear();
                paymentTypes.addAll(paymentTypeBeans);
                adapter.setNewData(paymentTypes);

            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed load leaves the list as it was, and nothing retries it.
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Asks the server to prepay orderSn over the given channel, then continues according to that
     * channel once the response arrives. An empty pass adds no trade_pwd key, which is how the
     * Alipay, WeChat and bank card paths call it; only the wallet passes the typed password.
     */
    public void requestPrepay(String orderSn, String pass, String paymentChannel) {
        showLoading();

        BaseReq req = new BaseReq();
        req.setKey("order_sn", orderSn);
        req.setKey("payment", paymentChannel);
        if (!pass.isEmpty()) {
            req.setKey("trade_pwd", pass);
        }

        // Bank card payments need bankCard, which onActivityResult sets just before calling here.
        if ("bankcard".equals(paymentChannel)) {
            req.setKey("card_id", bankCard.getId() + "");
        }
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        // The request carries the trade password, so only non-secret fields are logged
        Logger.logStep("支付订单 pay/prepay==order_sn=" + orderSn + ",payment=" + paymentChannel);
        BaseModel<OrderPayBean> model = new OrderPayModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<OrderPayBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, OrderPayBean pay) {
                // On success the password dialog is closed but keeps its input; the failure paths
                // below also clear it, so a retry starts empty.
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                }
                hideLoading();
                switch (paymentChannel) {
                    // Wallet payments end here: the success dialog, plus the result screen opened
                    // with type 1.
                    case "wallet":
                        showPaySuccess();
                        startActivity(new Intent(PlaceOrderaActivity.this, PayResultActivity.class).putExtra("type", "1"));
                        break;

                    case "wechat":
                        startWechatPay(pay.getPay_data());
                        break;

                    // Only the sign field of pay_data is passed to Alipay.
                    case "alipay":
                        startAlipay(pay.getPay_data().getSign());
                        break;
                    // Card payments need a second step: the SMS code the user types is sent
                    // together with out_trade_no, channel_id and card_id from this response.
                    case "bankcard":
                        InputDialog dialog = new InputDialog(PlaceOrderaActivity.this, "请输入短信验证码", new BaseDialog.InputCallback() {
                            @Override
                            public void onInput(String text, int dialogIndex) {
                                submitCaptchaPay(pay.getOut_trade_no(), pay.getChannel_id(), pay.getCard_id(), text);

                            }
                        });
                        dialog.show();

                        break;
                }
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {

                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                    passwordDialog.clearInput();
                }
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                    passwordDialog.clearInput();
                }
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hands the prepay fields to the WeChat SDK. The app id from the response is first written
     * into the global AppConfig.wxAppId, and the API is created and registered with that value.
     * Nothing in this method waits for the outcome; the screen reloads the order in onResume when
     * the user returns.
     */
    public void startWechatPay(OrderPayBean.PayDataBean payData) {

        Logger.logStep("微信==" + payData.toString());

        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId = payData.getAppid());

        api.registerApp(AppConfig.wxAppId);


        PayReq request = new PayReq();
        request.appId = AppConfig.wxAppId;
        request.partnerId = payData.getPartnerid();
        request.prepayId = payData.getPrepayid();
        request.packageValue = payData.getPackageX();
        request.nonceStr = payData.getNoncestr();
        request.timeStamp = payData.getTimestamp();
        request.sign = payData.getSign();

        Logger.logStep("request==" + request.toString());
        api.sendReq(request);

    }

    /**
     * Starts Alipay with the prepay sign. A resultStatus of 1 shows the success dialog and any
     * other value a failure toast; both cases then reload the order detail.
     */
    private void startAlipay(String sign) {
        AlipayHelper alipayHelper = new AlipayHelper(new AlipayHelper.PayResultCallback() {
            @Override
            public void onPayResult(int resultStatus) {

                Logger.logStep("payResultCode==>" + resultStatus);
                if (resultStatus == 1) {
                    showPaySuccess();

                } else {
                    showToast("支付失败");
                }


                loadOrderDetail();

            }
        });
        alipayHelper.pay(this, sign);
    }

    /**
     * Loads the current user into user. Type 1, used by onResume, only caches it. Type 2, used
     * when the wallet is chosen before the user is known, goes on into the trade-password step for
     * paymentChannel. Without a network it shows a toast and hides the loading view that a type 2
     * caller has shown.
     */
    public void loadUserInfo(int type, String paymentChannel) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();

            return;
        }
        BaseReq req = new BaseReq();
        req.setKey("version", NetworkUtils.getAppVersion(this.getApplicationContext()));
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());

        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);

        model.params(req).execute(new ApiCallback<UserBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, UserBean users) {
                hideLoading();


                user = users;
                if (type == 2) {

                    // With no trade password yet, choice 0 opens PaymentActivity and no payment
                    // starts; coming back reruns onResume, which refreshes user.
                    if (!user.isHas_trade_pass()) {

                        new MessageDialog(getContext(), "请先设置支付密码", "取消",
                                "前往", new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int dialogIndex) {
                                if (dialogIndex == 0) {
                                    startActivity(new Intent(PlaceOrderaActivity.this, PaymentActivity.class));
                                }
                            }
                        }).show();
                        return;
                    }

                    // Same password flow as the wallet branch in initData: a success tag prepays
                    // with the typed text, a dismiss tag asks for confirmation, and choice 0 there
                    // also closes the password dialog.
                    passwordDialog = new PasswordDialog(PlaceOrderaActivity.this, new BaseDialog.PasswordCallback() {
                        @Override
                        public void onResult(String tag, String text) {
                            if ("success".equals(tag)) {

                                requestPrepay(orderSn, text, paymentChannel);
                            } else if ("dismiss".equals(tag)) {
                                cancelDialog = new MessageDialog(PlaceOrderaActivity.this, "是否取消支付？", new BaseDialog.ChoiceCallback() {
                                    @Override
                                    public void onChoice(int dialogIndex) {

                                        if (dialogIndex == 0) {
                                            passwordDialog.dismiss();
                                        }
                                        cancelDialog.dismiss();
                                    }
                                });
                                cancelDialog.show();
                            }
                        }
                    });

                    passwordDialog.show();
                }


            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onComplete() {

            }


        });
    }

    /**
     * 显示支付成功弹窗
     */
    private void showPaySuccess() {

        if (dialog == null) {
            dialog = new MessageDialog(PlaceOrderaActivity.this, "支付成功！", "隐藏"
                    , "确定", false, new BaseDialog.ChoiceCallback() {
                @Override
                public void onChoice(int dialogIndex) {

                    finish();

                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
            // The key listener consumes every key, back included, so the dialog closes only
            // through its buttons, and either button finishes the activity. The isShowing check
            // keeps a second success report, such as a wallet response followed by a
            // PaySuccessEvent, from showing it twice.
            dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> true);
        }

    }

    /**
     * Completes a bank card payment with the SMS code. Success shows the success dialog and opens
     * PayResultActivity with type 1; a failure or an error shows the message and opens it with
     * type 2.
     */
    public void submitCaptchaPay(String outTradeNo, String channelId, String cardId, String captcha) {
        showLoading();


        BaseReq req = new BaseReq();
        req.setKey("out_trade_no", outTradeNo);
        req.setKey("channel_id", channelId);
        req.setKey("card_id", cardId);
        req.setKey("captcha", captcha);
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        // The request carries the SMS code, so only the trade number is logged
        Logger.logStep("支付订单==out_trade_no=" + outTradeNo);

        BaseModel model = new DirectPayModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String status) {
                hideLoading();
                showPaySuccess();
                startActivity(new Intent(PlaceOrderaActivity.this, PayResultActivity.class).putExtra("type", "1"));
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                showToast(msg);
                startActivity(new Intent(PlaceOrderaActivity.this, PayResultActivity.class).putExtra("type", "2"));
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
                startActivity(new Intent(PlaceOrderaActivity.this, PayResultActivity.class).putExtra("type", "2"));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The back arrow and the system back key both lead to the same confirmation; onBackPressed
     * does not call super, so only choice 0 there finishes.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                showCancelDialog();
                break;
        }
    }

    /**
     * Reads the order extras and builds the payment list. It then loads the channels, starts the
     * countdown, subscribes to pay events and wires the action tap. The list and adapter must
     * exist before loadPaymentTypes runs.
     */
    @Override
    public void initData() {

        if (getIntent().getExtras() != null) {
            orderType = getIntent().getExtras().getString("type");
            orderId = getIntent().getExtras().getString("order_id");
            orderSn = getIntent().getExtras().getString("order_sn");
            expiredTime = getIntent().getExtras().getString("expired_time");


            Logger.logStep("订单类型orderType==" + orderType + "==订单号orderNum==" + orderSn);

            // Example: an expired_time 300 above TimeUtils.currentTimeSeconds() gives
            // remainingSeconds 300. A value that fails to parse resets it to 780, and a missing
            // one leaves the default.
            if (expiredTime != null) {
                try {
                    remainingSeconds = (int) (Integer.parseInt(expiredTime) - TimeUtils.currentTimeSeconds());
                    Logger.logStep("剩余时间（秒）==" + remainingSeconds);
                } catch (Exception e) {
                    remainingSeconds = 13 * 60;
                }

            }
        }


        paymentTypes = new ArrayList<>();
        LinearLayoutManager managers = new LinearLayoutManager(this);
        managers.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(managers);
        adapter = new PaymentTypeAdapter(R.layout.layout_payment_type_item, paymentTypes);
        rv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:

                        // Single choice: only the tapped row is marked selected and remembered,
                        // and every other row is cleared.
                        for (int i = 0; i < paymentTypes.size(); i++) {
                            if (i == position) {
                                paymentTypes.get(i).setSelect(true);
                                selectedPayment = paymentTypes.get(i);
                            } else {
                                paymentTypes.get(i).setSelect(false);
                            }
                        }

                        PlaceOrderaActivity.this.adapter.setNewData(paymentTypes);

                        break;
                }
            }
        });

        loadPaymentTypes();
        startCountdown();


        // A PaySuccessEvent on the bus shows the same success dialog as the direct paths, until
        // onDestroy disposes the subscription.
        RxBus.getInstance().toObservable(PaySuccessEvent.class).subscribe(new Observer<PaySuccessEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                payEventDisposable = d;

            }

            @Override
            public void onNext(PaySuccessEvent event) {
                showPaySuccess();
            }

            @Override
            public void onError(Throwable e) {
                showToast("支付失败=" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


        // Taps on rlyAction go through ViewClicks.throttleClicks, and the checks run in order:
        // network, a chosen channel, then that channel's own checks.
        ViewClicks.throttleClicks(new ViewClicks.ClickConsumer<View>() {
            @Override
            public void accept(View view) {
                switch (view.getId()) {
                    case R.id.rly_action:

                        if (!NetworkUtils.isNetworkAvailable(PlaceOrderaActivity.this)) {
                            showToast("网络连接不存在");
                            return;
                        }

                        if (selectedPayment == null) {
                            showToast("请选择支付方式");
                            return;
                        }
                        String paymentChannel = selectedPayment.getPayment();

                        switch (paymentChannel) {
                            case "alipay":
                                if (!NetworkUtils.isAlipayInstalled(getContext())) {
                                    ToastUtils.showToast(getContext(), "您未安装支付宝");
                                    return;
                                }


                                // Alipay and WeChat prepay only when the chosen channel's
                                // channel_id is "1"; for any other value the tap does nothing
                                // more.
                                if (selectedPayment.getChannel_id().equals("1"))
                                    requestPrepay(orderSn, "", paymentChannel);

                                break;
                            case "wechat":
                                if (!NetworkUtils.isWeChatInstalled(getContext())) {
                                    ToastUtils.showToast(getContext(), "您未安装微信");
                                    return;
                                }

                                if (selectedPayment.getChannel_id().equals("1"))
                                    requestPrepay(orderSn, "", paymentChannel);
                                break;
                            case "wallet":
                                // With the user already cached, the password dialog opens at once;
                                // otherwise loadUserInfo with type 2 fetches the user and then
                                // runs the same steps.
                                if (user != null) {
                                    if (!user.isHas_trade_pass()) {

                                        new MessageDialog(getContext(), "请先设置支付密码", "取消",
                                                "前往", new BaseDialog.ChoiceCallback() {
                                            @Override
                                            public void onChoice(int dialogIndex) {
                                                if (dialogIndex == 0) {
                                                    startActivity(new Intent(PlaceOrderaActivity.this, PaymentActivity.class));
                                                }
                                            }
                                        }).show();
                                        return;
                                    }
                                    passwordDialog = new PasswordDialog(PlaceOrderaActivity.this, new BaseDialog.PasswordCallback() {
                                        @Override
                                        public void onResult(String tag, String text) {
                                            if ("success".equals(tag)) {

                                                requestPrepay(orderSn, text, paymentChannel);

                                            } else if ("dismiss".equals(tag)) {
                                                cancelDialog = new MessageDialog(PlaceOrderaActivity.this, "是否取消支付？", new BaseDialog.ChoiceCallback() {
                                                    @Override
                                                    public void onChoice(int dialogIndex) {

                                                        if (dialogIndex == 0) {
                                                            passwordDialog.dismiss();
                                                        }
                                                        cancelDialog.dismiss();
                                                    }
                                                });
                                                cancelDialog.show();
                                            }
                                        }
                                    });

                                    passwordDialog.show();

                                } else {
                                    showLoading();
                                    loadUserInfo(2, paymentChannel);
                                }
                                break;
                            case "bankcard":
                                // A bank card payment starts by picking a card; onActivityResult
                                // with request code 1003 continues it.
                                startActivityForResult(new Intent(PlaceOrderaActivity.this, BankActivity.class).putExtra("type", "1"), 1003);
                                break;
                        }

                        break;
                }
            }
        }, rlyAction);
    }

    /**
     * Only request 1003 with RESULT_OK is handled: the Serializable extra bean becomes bankCard,
     * and a bankcard prepay starts with no password. Any other result code, such as a cancelled
     * pick, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                if (resultCode == RESULT_OK) {

                    if (data == null || data.getExtras() == null) {
                        showToast("选择银行卡失败，请重新选择");
                        return;
                    }
                    bankCard = (BankBean) data.getExtras().getSerializable("bean");
                    if (bankCard != null) {
                        Logger.logStep("BankBean==" + bankCard.toString());
                        requestPrepay(orderSn, "", "bankcard");
                    } else {
                        showToast("选择银行卡失败，请重新选择");
                    }
                }
                break;
        }
    }

    private void showCancelDialog() {
        new MessageDialog(getContext(), "是否取消支付？", new BaseDialog.ChoiceCallback() {
            @Override
            public void onChoice(int dialogIndex) {

                if (dialogIndex == 0) {
                    finish();
                }
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    private Disposable countdownDisposable;
    private Disposable payEventDisposable;

    /**
     * Restarts the payment timer from remainingSeconds. A running countdown is disposed first,
     * because two subscriptions would each decrement remainingSeconds every second.
     */
    @SuppressLint("CheckResult")
    public void startCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }

        // An order already past its expiry counts down from 0.
        int totalDuration = Math.max(remainingSeconds, 0);



        // intervalRange emits totalDuration + 1 ticks, the first at once and then one per second.
        // Example: with remainingSeconds 2 the label shows 2, 1 and 0 over about two seconds,
        // leaving the field at -1. Two seconds after completion, a CountdownFinisher built on this
        // activity receives the timer.
        countdownDisposable = Observable.intervalRange(0, totalDuration + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {

                    Logger.logStep("ttt==" + TimeUtils.formatDuration(remainingSeconds));
                    tvTime.setText("支付剩余时间 " + TimeUtils.formatDuration(remainingSeconds));
                    tvTime.setEnabled(false);

                    remainingSeconds--;
                })

                .doOnComplete(() -> {

                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CountdownFinisher(this));
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Stops the per-second updates, so they do not touch tvTime after the activity is
        // destroyed, and the pay events, so they do not show a dialog on it.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (payEventDisposable != null) {
            payEventDisposable.dispose();
        }
    }

    /**
     * Runs on every return to the screen, for example back from WeChat, Alipay, PaymentActivity or
     * BankActivity, so the amount and the cached user, has_trade_pass included, are current.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOrderDetail();
        loadUserInfo(1, "");
    }

    /**
     * Loads the order by orderId and shows its total_fee in tvIntergal. Failures and errors only
     * hide the loading view and leave the previous amount in place.
     */
    public void loadOrderDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();

            return;
        }

        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("id", orderId);
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        Logger.logStep("获取订单详情==" + req.getString());
        BaseModel<OrderDetailBean> model = new OrderDetailModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<OrderDetailBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, OrderDetailBean orderDetailBean) {


                tvIntergal.setText(orderDetailBean.getTotal_fee());

                hideLoading();

            }

            @Override
            public void onFailure(String code, String msg) {

                hideLoading();

            }

            @Override
            public void onError(String msg, boolean isNetworkError) {

                hideLoading();

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
