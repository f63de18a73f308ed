/*
 * Runs the screen for adding a bank card. It reads a "type" extra that picks a payment or a
 * receiving card, loads the account holder's real name, looks up the bank for an entered card
 * number, sends an SMS code to the entered phone and submits the card. Each server call builds a
 * BaseReq, adds a timestamp and a sign, wraps a model with ModelHelper.asModel and handles the
 * outcome in an ApiCallback. The calls that show the loading indicator hide it again in each
 * branch. bankType goes out with the lookup and the submit, and the tvBankName text set by the
 * lookup becomes the bank_name sent on submit.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.model.BankCardListModel;
import app.model.BankListModel;
import app.model.EmptyResultModel;
import app.model.BankCardAddModel;
import app.model.RealNameInfoModel;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BankCardListBean;
import com.zenlanex.blindbox.bean.BankListBean;
import com.zenlanex.blindbox.bean.RealInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡界面
 */
public class BankAddActivity extends BaseActivity {

    @BindView(R.id.ed_bankcard)
    public EditText edBankcard;
    @BindView(R.id.tv_bankName)
    public TextView tvBankName;
    @BindView(R.id.ed_phone)
    public EditText edPhone;
    @BindView(R.id.ed_code)
    public EditText edCode;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rly_action)
    public RelativeLayout rlyAction;
    /**
     * Value of the "type" extra, sent as-is with the bank lookup and the submit. It stays "" when
     * the intent has no extras, and getString yields null when extras exist without that key.
     */
    public String bankType = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_bankcard_add;
    }

    @Override
    public void initData() {
        // Without extras neither title branch runs, so the title and tvRight keep their layout
        // defaults; loadRealInfo still runs below.
        if (getIntent().getExtras() != null) {
            bankType = getIntent().getExtras().getString("type");
            // Comparing on the literal keeps a null bankType out of the "pay" branch; any other
            // value, null included, gets the receiving-card title and hides tv_right.
            if ("pay".equals(bankType)) {
                tvRight.setVisibility(View.VISIBLE);
                tvTitle.setText("添加支付银行卡");
                // For payment cards the list of supported banks opens at once, and loadRealInfo
                // below then starts a second request; both call showLoading and hideLoading.
                showBankList();
            } else {
                tvRight.setVisibility(View.GONE);
                tvTitle.setText("添加收款银行卡");
            }
        }
        loadRealInfo();
    }

    /**
     * Replaces the default back behaviour: the activity closes only when the cancel dialog returns
     * choice 0.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * One click handler for the six listed views; the binding class forwards each of their clicks
     * here and the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_send, R.id.rly_action, R.id.tv_bankName, R.id.iv_bankName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The bank name text and its icon both start a lookup of the bank from the entered
            // card number rather than a manual selection.
            case R.id.tv_bankName:
            case R.id.iv_bankName:
                loadBankInfo();
                break;
            case R.id.iv_back:
                showCancelDialog();
                break;
            // tv_right reopens the supported-bank list; initData makes it visible only on the
            // payment-card screen.
            case R.id.tv_right:
                showBankList();
                break;
            case R.id.tv_send:
                String phone = edPhone.getText().toString().trim();
                if (phone.isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                // The send-code check needs exactly 11 characters starting with "1": an 11-digit
                // entry beginning with 1 passes, while one beginning with 2, or a 10-digit entry,
                // is rejected. phone is already trimmed, so the second trim changes nothing.
                if (phone.trim().length() != 11 || !phone.substring(0, 1).equals("1")) {
                    showToast("手机号格式不正确");
                    return;
                }
                sendCode();
                break;
            case R.id.rly_action:
                String bankcard = edBankcard.getText().toString().trim();
                // phone was declared in the tv_send case; all cases of a switch share one scope,
                // so it is reassigned here rather than redeclared.
                phone = edPhone.getText().toString().trim();
                String code = edCode.getText().toString().trim();
                String bankName = tvBankName.getText().toString().trim();
                // The card number and phone are logged only as labels; the bank name is the one
                // value written out.
                Logger.logStep("bankcard==");
                Logger.logStep("phone==");
                Logger.logStep("bankName==" + bankName);
                // Any empty field stops here without a toast. bankName is the bank name text in
                // tvBankName, which loadBankInfo fills from the card number.
                if (bankcard.isEmpty() || phone.isEmpty() || code.isEmpty() || bankName.isEmpty()) {
                    return;
                }
                // Submit checks only for fewer than 11 characters, a looser test than the
                // send-code check, so a 12-character entry passes here.
                if (phone.length() < 11) {
                    showToast("手机号格式错误");
                    return;
                }
                // Submission waits for the confirmation dialog; only choice index 0 calls
                // submitBankCard, and any other choice leaves the form as it is.
                new MessageDialog(getContext(), "是否提交信息?", new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {
                        if (which == 0) {
                            submitBankCard();
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * 账号基本信息显示
     */
    public void loadRealInfo() {
        // When offline the request is skipped with a toast; hideLoading runs here even though this
        // call has shown nothing yet.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        // The timestamp goes in first and sign is set last, so getSign runs once every other key
        // of the request is in place; each request on this screen keeps that order.
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<RealInfoBean> model = new RealNameInfoModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<RealInfoBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, RealInfoBean realInfoBean) {
                hideLoading();
                // Only the name from the response is shown; nothing else on this screen sets
                // tvNickname.
                tvNickname.setText(realInfoBean.getName());
            }

            @Override
            public void onError(String msg, boolean isResultError) {
                // Errors and failures only hide the indicator, leaving tvNickname unchanged and
                // showing no message.
                hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 根据卡号查询所属银行
     */
    public void loadBankInfo() {
        // The network check comes before the empty-card check, so with no network the user sees
        // the network toast even when the card field is empty.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        if (edBankcard.getText().toString().trim().isEmpty()) {
            showToast("请填写银行卡号");
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("bankcard", edBankcard.getText().toString().trim());
        baseReq.setKey("type", bankType);
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<BankListBean> model = new BankListModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<BankListBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, BankListBean bankListBean) {
                hideLoading();
                // A successful call may carry no bean; the server message is then toasted and
                // tvBankName keeps its earlier text, which the submit check still treats as a
                // filled bank name.
                if (bankListBean != null) {
                    tvBankName.setText(bankListBean.getBankName());
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(String msg, boolean isResultError) {
                hideLoading();
                // Errors and failures show the server message in a dialog whose callback ignores
                // the choice made.
                new MessageDialog(BankAddActivity.this, msg, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {

                    }
                }).show();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                new MessageDialog(BankAddActivity.this, msg, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {

                    }
                }).show();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Holds the most recently built picker; the close button's listener reads this field when
     * clicked, by which time build has assigned it.
     */
    public OptionsPickerView pickerView;

    /**
     * 显示当前支持的银行列表
     */
    public void showBankList() {
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<List<BankCardListBean>> model = new BankCardListModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<List<BankCardListBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, List<BankCardListBean> bankListBeans) {
                hideLoading();
                List<BankCardListBean> banks = new ArrayList<>();
                // The server list is copied into a new list before it is handed to the picker.
                banks.addAll(bankListBeans);

                // The selection listener is empty, so picking a row changes nothing: the picker
                // only displays the supported banks, and tvBankName is set only by loadBankInfo.
                OptionsPickerBuilder picker = (new OptionsPickerBuilder(BankAddActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    }
                })).setLayoutRes(R.layout.pickerview_picker_address, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_clear = v.findViewById(R.id.tv_clear);
                        final TextView tv_finish = v.findViewById(R.id.tv_finish);
                        final TextView tv_title = v.findViewById(R.id.tv_title);
                        tv_title.setText("当前支持以下银行");
                        tv_clear.setText("关闭");
                        final ImageView img_exch = v.findViewById(R.id.img_exch);
                        img_exch.setVisibility(View.GONE);
                        // In the custom layout the close button is the control given a listener;
                        // it calls returnData and then dismisses the picker.
                        tv_clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                }).setBgColor(getResources().getColor(R.color.color_text_black)).setContentTextSize(16).setTitleText("支持的银行").setDividerColor(getResources().getColor(R.color.color_text_black)).setTextColorCenter(getResources().getColor(R.color.color_btn_orange_press)).setLineSpacingMultiplier(5f).setContentTextSize(20);

                // A new picker is built on every successful call and stored before show, so the
                // close listener above finds the field set.
                pickerView = picker.build();
                pickerView.setPicker(
                        banks);
                pickerView.show();

            }

            @Override
            public void onError(String msg, boolean isResultError) {
                // Unlike the bank lookup, errors from the list request show only a toast.
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 取消弹框
     */
    public final void showCancelDialog() {
        // Only choice index 0 finishes the activity; any other choice keeps the form and the data
        // already entered.
        new MessageDialog(getContext(), "是否取消添加银行卡？", new BaseDialog.ChoiceCallback() {
            @Override
            public void onChoice(int which) {
                if (which == 0) {
                    finish();
                }
            }
        }).show();
    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        // This call shows no loading indicator and none of its callbacks hide one, so the
        // hideLoading in the offline branch has nothing of its own to hide.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        BaseReq baseReq = new BaseReq();
        // sendCode does no phone check of its own; it relies on the tv_send case having checked
        // the format first.
        baseReq.setKey("mobile", edPhone.getText().toString().trim());
        baseReq.setKey("event", "add");
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        Logger.logStep("发送验证码==");
        // EmptyResultModel is used as a raw BaseModel, so the compiler does not check the
        // callback's String result type against the model.
        BaseModel model = new EmptyResultModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String s) {
                ToastUtils.showToast(getContext(), msg);
                // Only a successful send starts the countdown on tvSend; errors and failures just
                // toast the message and leave the button as it was.
                TimeUtils.startCountdown(BankAddActivity.this, tvSend, "");
            }

            @Override
            public void onError(String msg, boolean isResultError) {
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
     * 提交绑定的银行卡
     */
    public void submitBankCard() {
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        // Each field is read again when the request is built, after the checks and the
        // confirmation in onViewClicked.
        baseReq.setKey("bankcard", edBankcard.getText().toString().trim());
        baseReq.setKey("phone", edPhone.getText().toString().trim());
        // bank_name is taken from tvBankName's text, so it holds whatever the last successful
        // lookup put there.
        baseReq.setKey("bank_name", tvBankName.getText().toString().trim());
        baseReq.setKey("captcha", edCode.getText().toString().trim());
        baseReq.setKey("type", bankType);
        baseReq.setKey("t", System.currentTimeMillis() + "");
        // This request is signed with getSignDefaultCharset, while the other requests in this
        // screen use getSign.
        baseReq.setKey("sign", baseReq.getSignDefaultCharset());
        BaseModel model = new BankCardAddModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String s) {
                // On success the screen shows the server message in a toast and closes directly,
                // without the cancel dialog.
                hideLoading();
                showToast(msg);
                finish();
            }

            @Override
            public void onError(String msg, boolean isResultError) {
                hideLoading();
                // Errors and failures keep the screen open with the entered data; unlike
                // loadBankInfo's error dialogs, this one omits the false argument.
                new MessageDialog(BankAddActivity.this, msg, "隐藏", "确定", new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {

                    }
                }).show();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                new MessageDialog(BankAddActivity.this, msg, "隐藏", "确定", new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {

                    }
                }).show();
            }

            @Override
            public void onComplete() {
            }
        });

    }
}
