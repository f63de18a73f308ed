/*
 * Lets the user set or change a payment password, confirmed with an SMS code sent to their mobile
 * number. initData takes the user cached in UserSession when it has a mobile number and otherwise
 * fetches it with loadUserInfo(1); applyUserInfo stores that mobile number and titles the screen
 * by whether a trade password already exists. The submit view validates the inputs locally and
 * calls submitPayPassword, whose success calls loadUserInfo(2) to refetch and save the user and
 * then close the screen. mobile is the state shared between applyUserInfo and sendVerifyCode, so a
 * code requested before user info arrives is sent with the empty default.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.UserBean;

import app.model.EmptyResultModel;
import app.model.PayPasswordModel;
import app.model.UserModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.util2.UserSession;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ed_pwd)
    public EditText edPwd;
    @BindView(R.id.ed_pwd_two)
    public EditText edPwdTwo;
    @BindView(R.id.ed_code)
    public EditText edCode;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    /**
     * Empty until applyUserInfo runs; sendVerifyCode sends whatever value it holds.
     */
    public String mobile = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_payment;
    }


    /**
     * mode decides what happens after the fetched user is saved: 1 shows it on this screen, 2
     * closes the activity, and any other value only saves it.
     */
    public void loadUserInfo(int mode) {

        // No loading indicator is opened here; hideLoading in the callbacks closes the one
        // submitPayPassword left open when this runs with mode 2.
        BaseReq req = new BaseReq();
        req.setKey("version", NetworkUtils.getVersionName(getApplicationContext()));
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<UserBean>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, UserBean userBean) {
                hideLoading();
                // The user is saved before mode is checked, so every mode updates the session.
                UserSession.saveUser(PaymentActivity.this, userBean);
                if (mode == 1) {
                    applyUserInfo(userBean);
                } else if (mode == 2) {
                    PaymentActivity.this.finish();
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                PaymentActivity.this.hideLoading();
                PaymentActivity.this.showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                PaymentActivity.this.hideLoading();
                PaymentActivity.this.showToast(msg);
            }
        });
    }

    /**
     * Requests a code for mobile with event "pay_pass". Only on success does tvSend start its
     * countdown through TimeUtils; errors and failures just show the message, so the send view
     * stays as it was.
     */
    public void sendVerifyCode() {

        BaseReq req = new BaseReq();
        req.setKey("mobile", mobile);
        req.setKey("event", "pay_pass");
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        Logger.logStep("发送验证码==" + req.getString());

        BaseModel model = new EmptyResultModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String data) {

                ToastUtils.showToast(getContext(), msg);
                TimeUtils.startCountdown(PaymentActivity.this, tvSend, "");

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);

            }
        });


    }

    @Override
    public void initData() {
        // The cache is used only when it holds a user with a non-null mobile; otherwise the user
        // is fetched and shown through mode 1.
        UserBean bean = UserSession.getUser(getContext());
        if (bean != null && bean.getMobile() != null) {
            applyUserInfo(bean);
        } else {
            loadUserInfo(1);
        }

    }

    /**
     * 修改支付密码
     */
    public void submitPayPassword() {
        // This indicator is not hidden on success; it stays up until loadUserInfo(2) finishes,
        // whose callbacks hide it.
        showLoading();
        BaseReq req = new BaseReq();
        // Only the first password field is sent; the confirmation field is checked in
        // onViewClicked and never leaves the device.
        req.setKey("trade_pwd", edPwd.getText().toString().trim());
        req.setKey("captcha", edCode.getText().toString().trim());
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel model = new PayPasswordModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String data) {
                showToast(msg);
                // Mode 2 refetches and saves the user, then closes this screen once that request
                // succeeds.
                loadUserInfo(2);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });


    }

    /**
     * 填充用户信息
     */
    public void applyUserInfo(UserBean userBean) {
        mobile = userBean.getMobile();
        // The title depends only on has_trade_pass, which the cached or fetched user carries.
        if (userBean.isHas_trade_pass()) {
            tvTitle.setText("修改支付密码");
        } else {
            tvTitle.setText("设置支付密码");
        }
    }

    @OnClick({R.id.img_back, R.id.rly_action, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Checks run in order: network, then an empty password, code or confirmation (each
            // ends the handler with no message), then length, then equality. For example "12345"
            // twice gives the length toast, and "123456" with "123457" gives the mismatch toast.
            case R.id.rly_action:
                if (NetworkUtils.isNetworkAvailable(PaymentActivity.this)) {
                    String txtPaypassword = edPwd.getText().toString().trim();
                    String txtpasscode = edCode.getText().toString().trim();
                    String txtPaypasswordTwo = edPwdTwo.getText().toString().trim();
                    if (txtPaypassword.isEmpty()) {
                        return;
                    }
                    if (txtpasscode.isEmpty()) {
                        return;
                    }
                    if (txtPaypasswordTwo.isEmpty()) {
                        return;
                    }
                    // Length is counted on trimmed text, so six characters after trimming pass.
                    if (txtPaypassword.length() < 6) {
                        showToast("支付密码不能小于6位数");
                        return;
                    }
                    if (!txtPaypassword.equals(txtPaypasswordTwo)) {
                        showToast("两次输入支付密码不一致");
                        return;
                    }
                    submitPayPassword();
                } else {
                    showToast("网络连接不存在");
                    hideLoading();
                }
                break;

            case R.id.tv_send:
                //发送验证码
                sendVerifyCode();
                break;
        }
    }
}
