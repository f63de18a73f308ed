/*
 * Runs a password screen in two modes set by the "type" extra: "1" changes the password of the
 * signed-in user, fetching that user's mobile and locking the field; any other value is the
 * forgotten-password flow where the mobile is typed in. The send button checks the mobile and asks
 * the server for an SMS code, starting a countdown on itself once the request succeeds. The action
 * row checks all four fields and submits the reset with the mobile, new password and code. Each
 * request first checks connectivity and signs itself after the timestamp is added; in change mode
 * a successful reset logs the user out and restarts MainActivity on a cleared task.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import app.model.PasswordResetModel;
import app.model.EmptyResultModel;
import app.model.UserModel;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.util2.UserSession;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
   @BindView(R.id.ed_new_mobile)
    public EditText edNewMobile;
   @BindView(R.id.tv_send)
    public TextView tvSend;
   @BindView(R.id.ed_code)
    public EditText edCode;
   @BindView(R.id.ed_new_pwd)
    public EditText edNewPwd;
   @BindView(R.id.ed_new_pwd_two)
    public EditText edNewPwdTwo;
    /**
     * Stays "" without extras; becomes null if extras lack "type", which the "1".equals checks
     * treat as the forgotten-password mode.
     */
    public String type = "";

    @Override
    public void initData() {
        // Without extras the title text is left as the layout sets it and the mobile field stays
        // editable.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            if ("1".equals(type)) {
                tvTitle.setText("修改密码");
                loadUserMobile();
                // The field is locked right after the fetch starts; its text arrives only if
                // loadUserMobile succeeds.
                edNewMobile.setEnabled(false);
            } else {
                tvTitle.setText("忘记密码");
            }
        }
    }

    /**
     * @param type   1  修改密码 其他 忘记密码
     */
    public static void start(Context context, String type) {
        // Starts this screen with the given mode string under the "type" extra that initData
        // reads.
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_register;
    }


    /**
     * Checks connectivity before showing the loading indicator, then sends the app version with a
     * timestamp and fills the mobile field from the returned user. On error or failure only a
     * toast is shown, so in change mode the field stays empty and locked.
     */
    public void loadUserMobile() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("version", NetworkUtils.getAppVersion(getApplicationContext()));
        req.setKey("t", "" + System.currentTimeMillis());
        req.setKey("sign", req.getSign());

        BaseModel<UserBean> baseModel = new UserModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(req).execute(new ApiCallback<UserBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, UserBean data) {
                hideLoading();
                 edNewMobile.setText(data.getMobile());
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onComplete() {
            }
        });
    }



    @OnClick({R.id.img_back, R.id.rly_action,R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send:{
                // Emptiness is tested on the raw text; with text present, the trimmed length test
                // short-circuits, so substring runs only on non-empty text and never throws.
                String str_mobile = edNewMobile.getText().toString();
                if (str_mobile.isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }

                // Trimmed length must be 11 and the raw first character must be "1": "12345678901"
                // passes, "23456789012" fails, and a leading space fails even when the trimmed
                // length is 11.
                if (str_mobile.trim().length() != 11 || !str_mobile.substring(0, 1).equals("1")) {
                    showToast("手机号格式不正确");
                    return;
                }
                sendSmsCode();
                break;
            }
            case R.id.rly_action:
                // All four fields are trimmed; if any is empty the click is ignored with no
                // message.
                String str_mobile = edNewMobile.getText().toString().trim();
                String str_pwd1 = edNewPwd.getText().toString().trim();
                String str_code = edCode.getText().toString().trim();
                String str_pwd2 = edNewPwdTwo.getText().toString().trim();
                if (str_mobile.isEmpty() || str_pwd1.isEmpty() || str_code.isEmpty() || str_pwd2.isEmpty()) {
                    return;
                }
                // At least six characters after trimming: "abc12" is rejected, "abc123" passes.
                if (str_pwd1.length() < 6) {
                    showToast("密码不能小于6位数");
                    return;
                }
                // Both entries must match exactly after trimming.
                if (!str_pwd1.equals(str_pwd2)) {
                    showToast("密码不一致");
                    return;
                }
                resetPassword();
                break;
            default:
        }
    }

    /**
     * No loading indicator is shown. Sends the trimmed mobile text with the "resetpwd" event in
     * both modes.
     */
    public void sendSmsCode() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("mobile", edNewMobile.getText().toString().trim());
        baseReq.setKey("event", "resetpwd");
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());
        Logger.logStep("发送验证码==" + baseReq.getString());

        // Used with a String-typed callback; the success handler uses only the message.
        BaseModel baseModel = new EmptyResultModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<String>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, String data) {
                ToastUtils.showToast(getContext(), message);
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button ready for another tap.
                TimeUtils.startCountdown(RegisterActivity.this, tvSend, "");
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Sends the trimmed mobile, new password and code with a timestamp and sign. The field checks
     * live in onViewClicked, so this method relies on being reached through the action row.
     */
    public void resetPassword() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("mobile", edNewMobile.getText().toString().trim());
        baseReq.setKey("new_pwd", edNewPwd.getText().toString().trim());
        baseReq.setKey("captcha", edCode.getText().toString().trim());
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel baseModel = new PasswordResetModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<String>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, String data) {
                hideLoading();
                // In change mode the session is cleared and MainActivity starts as the root of a
                // new task, which removes every earlier screen.
                if ("1".equals(type)) {
                    showToast("修改成功，请重新登录");
                    UserSession.logout(getContext());
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showToast(message);
                }
                // The screen closes after any successful reset, in both modes.
                finish();
            }

            // Errors and failures keep the screen open with the entered values so the user can try
            // again.
            @Override
            public void onError(String message, boolean isNetworkError) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
