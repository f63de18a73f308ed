/*
 * Collects a bank card for verification: the user enters a card number, looks up its bank,
 * requests an SMS code for the shown phone and then submits all four values. Each network method
 * first checks connectivity, then builds a BaseReq with a millisecond timestamp t and adds sign
 * last, after every other key. It passes the model through ModelHelper and runs it with an
 * ApiCallback that updates the views. initData fills the phone from the stored user or fetches it,
 * and onViewClicked routes each button, with validation, to these methods. Any submit result ends
 * this screen and opens UserPerfectActivity3 with type "1" on success or "2" otherwise.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BankListBean;
import com.zenlanex.blindbox.bean.UserBean;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.model.BankListModel;
import app.model.EmptyResultModel;
import app.model.BankCardUpdateModel;
import app.model.UserModel;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.util2.UserSession;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

public class UserPerfectActivity2 extends BaseActivity {

    /**
     * These fields are set by UserPerfectActivity2_ViewBinding, stay null until binding runs, and
     * are nulled again by its unbind.
     */
    @BindView(R.id.ed_bankcard)
    public EditText edBankcard;
    @BindView(R.id.tv_bank_name)
    public TextView tvBankName;
    /**
     * Holds the phone number shown to the user; initData fills it, and both sendVerifyCode and
     * submitBankCard read it.
     */
    @BindView(R.id.ed_phone)
    public TextView edPhone;
    @BindView(R.id.ed_code)
    public EditText edCode;
    @BindView(R.id.tv_send)
    public TextView tvSend;

    /**
     * Both a back press and img_back lead here, and only choice 0 closes the activity, so any
     * other choice keeps the user on this form.
     */
    public final void showCancelVerifyDialog() {
        new MessageDialog(getContext(), "是否取消实名认证？", new BaseDialog.ChoiceCallback() {
            @Override
            public void onChoice(int choice) {
                if (choice == 0) {
                    finish();
                }
            }
        }).show();
    }

    /**
     * 查询银行卡
     **/
    public void queryBankCard() {
        // The connectivity check runs before the card check, so when the device is offline the
        // toast is about the network even if the card field is empty.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        if (edBankcard.getText().toString().trim().isEmpty()) {
            showToast("请填写银行卡号");
            return;
        }
        // showLoading runs only after both checks pass, so neither early return leaves a spinner
        // for a callback to close.
        showLoading();
        BaseReq baseReq = new BaseReq();
        // The card number is trimmed before sending, so " 6222 " is queried as "6222".
        baseReq.setKey("bankcard", edBankcard.getText().toString().trim());
        // t is the current time in milliseconds written as a decimal string.
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<BankListBean> baseModel = new BankListModel();
        // ModelHelper.asModel is applied before params and execute, in the same order every
        // request in this class uses.
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<BankListBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, BankListBean bean) {
                hideLoading();
                if (bean != null) {
                    // Only a card type of "DC" fills tvBankName. Any other type clears the
                    // previous bank name and shows the savings-card-only toast.
                    if ("DC".equals(bean.getCardType())) {
                        tvBankName.setText(bean.getBankName());
                    } else {
                        tvBankName.setText("");
                        showToast("只能绑定储蓄卡");
                    }
                } else {
                    // A null bean clears the bank name from any earlier lookup, so the submit
                    // branch in onViewClicked then sees an empty bankName and does nothing.
                    tvBankName.setText("");
                    showToast("查无结果！");
                }
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
                hideLoading();
            }

            // Nothing runs here because each of the three result callbacks already calls
            // hideLoading.
            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_user_perfect2;
    }

    @Override
    public void initData() {
        // UserSession supplies the cached user, and a network fetch happens only when there is no
        // cached user or it has no mobile.
        UserBean bean = UserSession.getUser(this);
        if (bean != null && bean.getMobile() != null) {
            edPhone.setText(bean.getMobile());
        } else {
            //获取用户信息
            fetchUserInfo("1");
        }
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(String page) {
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        BaseReq baseReq = new BaseReq();
        // The app's version name is sent as version, together with t and the sign.
        String ver = NetworkUtils.getVersionName(getApplicationContext());
        baseReq.setKey("version", ver);
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<UserBean> baseModel = new UserModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<UserBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, UserBean bean) {
                hideLoading();
                if (bean != null) {
                    //保存用户信息
                    UserSession.saveUser(getContext(), bean);
                    edPhone.setText(bean.getMobile());
                }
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

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 发送验证码
     **/
    public void sendVerifyCode() {
        // No loading indicator is shown for this request; its callbacks only toast the server
        // message.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("mobile", edPhone.getText().toString().trim());
        // event is always "bankcard" for this request.
        baseReq.setKey("event", "bankcard");
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        // Logs the string form of the request before it is sent.
        Logger.logStep("发送验证码==" + baseReq.getString());
        // EmptyResultModel is used as a raw type, so the callback is typed ApiCallback<String> and
        // its data argument is ignored.
        BaseModel baseModel = new EmptyResultModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtils.showToast(getContext(), msg);
                // The countdown on tvSend starts only in onSuccess, while the error and failure
                // paths only show a toast.
                TimeUtils.startCountdown(UserPerfectActivity2.this, tvSend, "");
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 完善银行卡信息
     **/
    public void submitBankCard() {
        // Reached only through the confirm dialog in onViewClicked, after all four fields were
        // checked to be non-empty.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        // The values are read from the views again here rather than passed in from onViewClicked.
        baseReq.setKey("bankcard", edBankcard.getText().toString().trim());
        baseReq.setKey("phone", edPhone.getText().toString().trim());
        baseReq.setKey("bank_name", tvBankName.getText().toString().trim());
        baseReq.setKey("captcha", edCode.getText().toString().trim());
        baseReq.setKey("t", System.currentTimeMillis() + "");
        // This request is signed with getSignDefaultCharset, while the query and code requests use
        // getSign.
        baseReq.setKey("sign", baseReq.getSignDefaultCharset());
        Logger.logStep("完善银行卡信息==" + baseReq.getString());
        BaseModel baseModel = new BankCardUpdateModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String data) {
                hideLoading();
                // Type "1" makes UserPerfectActivity3 show its success text, and finish removes
                // this form so going back from the result does not return to it.
                startActivity(new Intent(UserPerfectActivity2.this, UserPerfectActivity3.class).putExtra("type", "1"));
                finish();
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                ToastUtils.showToast(getContext(), msg);
                // Both error paths show the message and then open the result screen with type "2",
                // which shows the failure text, so the user does not stay on this form after a
                // submit attempt.
                startActivity(new Intent(UserPerfectActivity2.this, UserPerfectActivity3.class).putExtra("type", "2"));
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                ToastUtils.showToast(getContext(), msg);
                startActivity(new Intent(UserPerfectActivity2.this, UserPerfectActivity3.class).putExtra("type", "2"));
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press asks for confirmation instead of closing the screen directly.
        showCancelVerifyDialog();
    }

    @OnClick({R.id.img_back, R.id.tv_send, R.id.rly_action, R.id.tv_bank_name, R.id.img_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both img_query and tv_bank_name start the bank lookup.
            case R.id.img_query:
            case R.id.tv_bank_name:
                queryBankCard();
                break;
            case R.id.img_back:
                showCancelVerifyDialog();
                break;
            case R.id.tv_send:
                //倒计时
                String sendMobile = edPhone.getText().toString().trim();
                if (sendMobile.isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                // Only exactly 11 characters starting with 1 are accepted; for example
                // "10000000000" passes, "20000000000" fails on its first digit and "1000000000"
                // fails on length.
                if (sendMobile.trim().length() != 11 || !sendMobile.substring(0, 1).equals("1")) {
                    showToast("手机号格式不正确");
                } else {
                    sendVerifyCode();
                }
                break;
            case R.id.rly_action:
                String bankCard = edBankcard.getText().toString().trim();
                String phone = edPhone.getText().toString().trim();
                String code = edCode.getText().toString().trim();
                String bankName = tvBankName.getText().toString().trim();
                Logger.logStep("bankcard==" + bankCard);
                Logger.logStep("phone==" + phone);
                Logger.logStep("bankName==" + bankName);
                Logger.logStep("code==" + code);
                // If any field is empty the click does nothing and shows no toast.
                if (bankCard.isEmpty() || phone.isEmpty() || code.isEmpty() || bankName.isEmpty()) {
                    return;
                }
                // Here only a length below 11 is rejected; the first-digit check belongs to the
                // send-code branch alone.
                if (phone.length() < 11) {
                    showToast("手机号格式错误");
                    return;
                }

                // Submission waits for choice 0 in the confirm dialog, and any other choice leaves
                // the form unchanged.
                new MessageDialog(getContext(), "是否提交信息?", new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int choice) {
                        if (choice == 0) {
                            submitBankCard();
                        }
                    }
                }).show();
                break;
        }
    }
}
