/*
 * Changes the signed-in user's phone number in three server steps: a verification code is sent to
 * the new number, the number and code are submitted, and on success the profile is fetched again,
 * stored in UserSession and the screen closes. initData loads the cached user and fetches it from
 * the server if it is missing. The user is used only to refuse the current number when sending a
 * code. onViewClicked checks the inputs before each request.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.UserBean;

import app.model.EmptyResultModel;
import app.model.MobileChangeModel;
import app.model.UserModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.util2.UserSession;

public class EditMobileActivity extends BaseActivity {


    @BindView(R.id.ed_code)
    public EditText edCode;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.ed_new_mobile)
    public EditText edNewMobile;
    @BindView(R.id.ed_new_mobile_two)
    public EditText edNewMobileTwo;
    /**
     * May be null until fetchUserInfo("1") returns; while null, the same-number check is skipped.
     */
    public UserBean user;

    @Override
    public void initData() {
        user = UserSession.getUser(this);
        if (user == null || user.getMobile() == null) {
            fetchUserInfo("1");
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_mobile;
    }

    @OnClick({R.id.finish, R.id.tv_send, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.tv_send:
                // Checks use the untrimmed text while the request trims it; length is only a lower
                // bound, so any 11 or more characters pass and 10 are refused.
                if (edNewMobile.getText().toString().isEmpty()) {
                    showToast("新手机号不能为空");
                    return;
                }
                if (edNewMobile.getText().toString().length() < 11) {
                    showToast("新手机号不能小于11位");
                    return;
                }
                // Compares against the stored number, so only an exact string match is refused.
                if (user != null && edNewMobile.getText().toString().equals(user.getMobile())) {
                    showToast("请不要输入原手机号");
                    return;
                }
                sendCode();
                break;
            case R.id.tv_next:
                // Each check stops at its own toast. The entries must match exactly, so
                // "12345678901" and "12345678901 " differ even though the request trims them.
                if (edNewMobile.getText().toString().isEmpty() || edNewMobileTwo.getText().toString().isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                if (edNewMobile.getText().toString().length() < 11 || edNewMobileTwo.getText().toString().length() < 11) {
                    showToast("新手机号格式错误");
                    return;
                }
                if (!edNewMobile.getText().toString().equals(edNewMobileTwo.getText().toString())) {
                    showToast("两次输入手机号不一致");
                    return;
                }
                if (edCode.getText().toString().isEmpty()) {
                    showToast("验证码不能为空");
                    return;
                }
                changeMobile();
                break;
        }
    }

    public void sendCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        BaseReq req = new BaseReq();
        req.setKey("mobile", edNewMobile.getText().toString().trim());
        req.setKey("event", "changemobile");
        req.setKey("t", "" + System.currentTimeMillis());
        req.setKey("sign", req.getSign());
        Logger.logStep("发送验证码==" + req.getString());
        // The code request carries no result data; only the message desc is shown.
        BaseModel model = new EmptyResultModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String desc, String data) {
                ToastUtils.showToast(EditMobileActivity.this.getContext(), desc);
                // The countdown on the send button starts only after the server accepts; on error
                // or failure it is not started.
                TimeUtils.startCountdown(EditMobileActivity.this, tvSend, "");
            }

            @Override
            public void onError(String desc, boolean isRelogin) {
                ToastUtils.showToast(EditMobileActivity.this.getContext(), desc);

            }

            @Override
            public void onFailure(String error_code, String desc) {
                ToastUtils.showToast(EditMobileActivity.this.getContext(), desc);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取用户信息
     * mode 1 是第一次进来初始化用户信息
     * mode 2 是修改手机号成功，修改用户信息后关闭页面
     */
    public void fetchUserInfo(final String mode) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        BaseReq req = new BaseReq();
        req.setKey("version", NetworkUtils.getVersionName(getApplicationContext()));
        req.setKey("t", "" + System.currentTimeMillis());
        req.setKey("sign", req.getSign());
        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<UserBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String desc, UserBean data) {
                // The fresh profile is stored in both modes before the mode is checked.
                UserSession.saveUser(getContext(), data);
                hideLoading();
                // Any mode other than "1" takes the closing branch.
                if (mode.equals("1")) {
                    user = data;
                } else {
                    showToast("修改成功");
                    UserSession.saveUser(EditMobileActivity.this, data);
                    finish();
                }
            }

            @Override
            public void onError(String desc, boolean isRelogin) {
                hideLoading();
                showToast(desc);
            }

            @Override
            public void onFailure(String error_code, String desc) {
                hideLoading();
                showToast(desc);
            }

            @Override
            public void onComplete() {

            }
        });

    }


    public void changeMobile() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        // The indicator stays up through the follow-up profile fetch, whose callbacks hide it.
        showLoading();
        BaseReq req = new BaseReq();
        // The number is trimmed as in sendCode, so the number submitted is the one that received
        // the captcha.
        req.setKey("mobile", edNewMobile.getText().toString().trim());
        // The code is sent untrimmed.
        req.setKey("captcha", edCode.getText().toString());
        req.setKey("t", "" + System.currentTimeMillis());
        req.setKey("sign", req.getSign());
        BaseModel model = new MobileChangeModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String desc, String data) {
                // fetchUserInfo("2") stores the new profile, shows a toast and finishes the
                // activity.
                fetchUserInfo("2");
            }

            @Override
            public void onError(String desc, boolean isRelogin) {
                hideLoading();
                showToast(desc);
            }

            @Override
            public void onFailure(String error_code, String desc) {
                hideLoading();
                showToast(desc);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
