/*
 * Lets the user type an amount, shows it converted by the exchange ratio fetched in
 * loadSystemBean(), and submits it with a trade password. Three pieces of state are kept:
 * systemBean from the server, user from UserSession on each resume, and payDialog while a password
 * is asked for. A submit goes from the button to the password dialog, then to submitWithdraw(),
 * and on success to refreshUser(), which stores the new user, clears both fields and tells an
 * IntegralActviity host to refresh its score. Every request sets its timestamp first and its sign
 * last.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseFragment;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.SystemBean;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.ui.activity.IntegralActviity;
import com.zenlanex.blindbox.ui.activity.PaymentActivity;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.PasswordDialog;
import app.model.UserModel;
import app.model.PointsExchangeModel;
import app.model.SystemModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NumberUtils;
import app.util2.UserSession;
import app.util2.NetworkUtils;

public class ChangeIntoFragment extends BaseFragment {
    @BindView(R.id.ed_money)
    public EditText edMoney;
    @BindView(R.id.ed_actualMoney)
    public TextView edActualMoney;
    @BindView(R.id.tv_dis)
    public TextView tvDis;
    /**
     * Created each time submit is tapped by a user who has a trade password. The request callbacks
     * dismiss it or clear its input.
     */
    public PasswordDialog payDialog;
    /**
     * Null until loadSystemBean() succeeds, and while it is null the amount watcher shows nothing.
     */
    public SystemBean systemBean;
    /**
     * Reloaded from UserSession on every resume and replaced by refreshUser(). onViewClicked()
     * reads it directly, so a session user is expected.
     */
    public UserBean user;

    @Override
    public int intiLayout() {
        return R.layout.fragment_changeinto;
    }

    @Override
    public void loadLazyData() {

    }

    @Override
    public void initData() {
        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No amount is shown until loadSystemBean() has brought the ratio, nor while the
                // input is no number. Example: "100" with ratio "0.5" gives 50.0 after rounding
                // to two decimals.
                if (!s.toString().isEmpty() && systemBean != null) {
                    try {
                        // A ratio that does not parse also ends in the catch and clears the
                        // result.
                        double value = Double.parseDouble(s.toString().trim()) * Double.parseDouble(systemBean.getExchange_ratio());
                        edActualMoney.setText("" + NumberUtils.roundTo2Decimals(value));
                    } catch (NumberFormatException e) {
                        // A lone "." (the decimal keypad allows it first) is no amount yet.
                        edActualMoney.setText("");
                    }
                } else {
                    edActualMoney.setText("");
                }

            }
        });
        // The listener is attached before the ratio request starts. Text typed before the reply
        // arrives is converted only at its next change.
        loadSystemBean();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.user = UserSession.getUser(getActivity());
    }

    @OnClick({R.id.tv_max, R.id.iv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_max:
                // Fills the field with the whole score only if it is positive: "12.5" is copied as
                // it is and "0" leaves the field untouched. The copy fires the watcher, so the
                // converted value appears.
                String score = user.getScore();
                if (!score.isEmpty()) {
                    double v = Double.parseDouble(score);
                    if (v > 0) {
                        edMoney.setText(score);
                    }

                }
                break;
            case R.id.iv_submit:
                // Without a network the tap ends with a toast, before any dialog opens or any
                // request is sent.
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    showToast("网络连接不存在");
                    hideLoading();
                    return;
                }
                // An empty amount is ignored silently, and any other text is sent as typed after
                // trimming.
                if (edMoney.getText().toString().isEmpty()) {
                    return;
                }
                // Users with a trade password get the password dialog, whose "success" result
                // starts submitWithdraw() with the typed password. The others get a prompt whose
                // choice 0 opens PaymentActivity.
                if (user.isHas_trade_pass()) {
                    payDialog = new PasswordDialog(getActivity(), new BaseDialog.PasswordCallback() {
                        @Override
                        public void onResult(String type, String password) {
                            if ("success".equals(type)) {
                                submitWithdraw(password);
                            } else if ("dismiss".equals(type)) {
                                payDialog.dismiss();
                            }
                        }
                    });
                    payDialog.show();
                } else {
                    new MessageDialog(getContext(), "请先设置支付密码", "隐藏", "前往", new BaseDialog.ChoiceCallback() {
                        @Override
                        public void onChoice(int index) {
                            if (index == 0) {
                                startActivity(new Intent(getActivity(), PaymentActivity.class));
                            }
                        }
                    }).show();

                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void loadSystemBean() {
        // Requests the system settings with position "home". The reply's exchange ratio feeds both
        // the watcher and the label, which shows "1:" followed by the ratio, for example "1:0.5".
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("position", "home");
        baseReq.setKey("t", System.currentTimeMillis() + "");

        baseReq.setKey("sign", baseReq.getSign());
        Logger.logStep("banner==" + baseReq.getString());


        BaseModel<SystemBean> api = new SystemModel();
        ModelHelper.asModel(api);
        api.params(baseReq).execute(new ApiCallback<SystemBean>() {
            @Override
            public void onSuccess(String msg, SystemBean data) {
                systemBean = data;
                tvDis.setText("当前积分转换比例为 1:" + data.getExchange_ratio());

            }

            // Failures and errors only show a toast and leave systemBean null, so the amount field
            // keeps showing no conversion.
            @Override
            public void onFailure(String code, String message) {
                showToast(message);
            }

            @Override
            public void onError(String error, boolean isNetworkError) {
                showToast(error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void refreshUser() {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("version", NetworkUtils.getVersionName(getActivity().getApplicationContext()));
        baseReq.setKey("t", System.currentTimeMillis() + "");

        baseReq.setKey("sign", baseReq.getSign());


        BaseModel<UserBean> api = new UserModel();
        ModelHelper.asModel(api);
        api.params(baseReq).execute(new ApiCallback<UserBean>() {
            @Override
            public void onSuccess(String msg, UserBean data) {

                // On success the new user is saved to UserSession and kept here, both fields are
                // cleared, and a hosting IntegralActviity reloads its score. Other hosts get no
                // notice.
                UserSession.saveUser(getActivity(), data);
                hideLoading();
                user = data;

                edMoney.setText("");
                edActualMoney.setText("");

                if (getActivity() instanceof IntegralActviity) {
                    ((IntegralActviity) getActivity()).refreshScore();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure or an error only ends the loading state, and the old user and the
                // typed amount stay.
                hideLoading();

            }

            @Override
            public void onError(String error, boolean isNetworkError) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });

    }

    /**
     * This is only called from the password dialog's success callback, so payDialog is set
     * whenever it runs. Loading is shown until a callback ends it.
     */
    public void submitWithdraw(String password) {
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("amount", edMoney.getText().toString().trim());            //提现金额
        baseReq.setKey("trade_pass", password);
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());

        BaseModel api = new PointsExchangeModel();
        ModelHelper.asModel(api);
        api.params(baseReq).execute(new ApiCallback<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                payDialog.dismiss();
                new MessageDialog(getContext(), msg, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int index) {

                    }
                }).show();
                hideLoading();

                // The server's message is shown in a dialog before the user is reloaded through
                // refreshUser().
                refreshUser();
            }

            @Override
            public void onFailure(String code, String message) {
                // Clearing the password input lets the user type it again in the still-open dialog
                // after a rejected attempt.
                if (payDialog != null) {
                    payDialog.clearInput();
                }
                hideLoading();
                showToast(message);
            }

            @Override
            public void onError(String error, boolean isNetworkError) {
                if (payDialog != null) {
                    payDialog.clearInput();
                }
                hideLoading();
                showToast(error);
            }

            @Override
            public void onComplete() {

                hideLoading();
            }
        });
    }
}
