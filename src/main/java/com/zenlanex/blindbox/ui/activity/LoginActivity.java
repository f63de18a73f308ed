/*
 * Runs sign-in by phone number with either a password or an SMS code, chosen by loginType and
 * toggled from the tvLoginType click. doLogin posts the credentials; on success it stores the
 * returned token in MyApplication.AUTH and preferences, then loadUserInfo fetches and saves the
 * user, remembers the mobile number, and finishes with RESULT_OK. The loading indicator shown in
 * doLogin is hidden by whichever callback ends that chain. Login stays blocked until the agreement
 * checkbox sets agreed, and the number saved after the last successful login is prefilled on the
 * next visit.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.TokenBean;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.wridge.MyClickSpan;

import app.model.UserModel;
import app.model.EmptyResultModel;
import app.model.StringModel;
import app.model.TokenModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.SpHelper;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.util2.UserSession;
import app.util2.ViewClicks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description:登录页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edMobile)
    public EditText edMobile;
    @BindView(R.id.etPwd)
    public EditText etPwd;
    @BindView(R.id.tvSend)
    public TextView tvSend;
    @BindView(R.id.btnNext)
    public Button btnNext;
    @BindView(R.id.tvRule)
    public TextView tvRule;
    @BindView(R.id.imgCheck)
    public ImageView imgCheck;
    @BindView(R.id.tvLine)
    public TextView tvLine;
    @BindView(R.id.tvLoginType)
    public TextView tvLoginType;
    //是否同意协议
    public boolean agreed = false;
    //登录方式 password:密码登录，captcha:验证码登录
    public String loginType="password";

    /**
     * 获取并保存用户信息
     */
    public void loadUserInfo(){
        // Runs right after the token is stored; its own parameters are only the app version and a
        // timestamp, with sign computed after both are set.
        BaseReq req = new BaseReq();
        req.setKey("version", NetworkUtils.getAppVersion(getApplicationContext()));
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<UserBean>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, UserBean data) {
                // Ends the loading state started by doLogin, whose success path does not hide it.
                showToast("登录成功");
                hideLoading();
                //保存用户信息
                UserSession.saveUser(LoginActivity.this, data);
                // The typed mobile number is saved only here, after both requests succeed;
                // initData reads it back to prefill edMobile.
                SpHelper.putString(LoginActivity.this.getContext(),"mobile",edMobile.getText().toString());
                Intent intent = new Intent();
                // RESULT_OK with an empty intent tells the caller that login completed.
                LoginActivity.this.setResult(Activity.RESULT_OK, intent);
                LoginActivity.this.finish();
            }


            @Override
            public void onError(String msg, boolean isNetError) {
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
     * 发送短信验证码
     */
    public void sendCaptcha() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        // Requests an SMS code for the trimmed mobile number with event "login"; the number is not
        // checked here, so an empty field is still sent.
        final BaseReq req = new BaseReq();
        req.setKey("mobile", edMobile.getText().toString().trim());
        req.setKey("event", "login");
        req.setKey("t", System.currentTimeMillis() + "");
        // sign is computed only after every other key, including the timestamp t, has been set.
        req.setKey("sign", req.getSign());

        Logger.logStep("发送验证码==" + req.getString());

        BaseModel model = new EmptyResultModel();
        ModelHelper.asModel(model);

        model.params(req).execute(new ApiCallback<String>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtils.showToast(getContext(), msg);
                // The server's data is not used; success shows the message and starts the
                // countdown on tvSend.
                TimeUtils.startCountdown(LoginActivity.this, tvSend,"");
            }


            @Override
            public void onError(String msg, boolean isNetError) {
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


    @Override
    public void initData() {
       // Prefills the number saved by the last successful login; whatever SpHelper returns for a
       // missing key goes straight to setText.
       String mobile= SpHelper.getString(getContext(),"mobile");
       edMobile.setText(mobile);
        // Clicks on tvSend and btnNext go through ViewClicks.throttleClicks, separately from the
        // @OnClick handler below.
        ViewClicks.throttleClicks(new ViewClicks.ClickConsumer<View>() {
            @Override
            public void accept2(View v) {
                switch (v.getId()) {
                    case R.id.btnNext:
                        doLogin();
                        break;
                    case R.id.tvSend:
                        // This one fixed number takes the sendTestCaptcha path, which also writes
                        // the returned code into etPwd; every other number uses sendCaptcha.
                        if("13333333331".equals(edMobile.getText().toString().trim())){
                            sendTestCaptcha();
                        }else {
                            sendCaptcha();
                        }
                        break;


                }


            }
        }, tvSend, btnNext);

        // Each phrase must appear verbatim in the sentence to get its span; each opens
        // AgreementActivity with its own type extra.
        setClickableAgreement(tvRule,"我已阅读并遵守《用户协议》和《隐私协议》","《用户协议》",
                "《隐私协议》",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type","user_rule"));
                    }
                },new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type","privacy_rule"));
                    }
                });
    }
    /**
     * 发送测试账号验证码
     */
    public void sendTestCaptcha() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        final BaseReq req = new BaseReq();
        req.setKey("mobile", edMobile.getText().toString().trim());
        req.setKey("event", "login");
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());

        Logger.logStep("发送验证码==" + req.getString());

        // StringModel, unlike the EmptyResultModel in sendCaptcha, delivers the server's data
        // string to onSuccess.
        BaseModel<String> model = new StringModel();
        ModelHelper.asModel(model);

        model.params(req).execute(new ApiCallback<String>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtils.showToast(getContext(), msg);

                Logger.logStep("验证码=="+data);
                Logger.logStep("手机号=="+edMobile.getText().toString().trim());
                // The number is checked again because the field may have changed while the request
                // was in flight; the code is filled in only for that fixed number and only when
                // data is non-empty.
                if (data!=null&&!data.isEmpty()&&"13333333331".equals(edMobile.getText().toString().trim())){
                    etPwd.setText(data);
                }

                TimeUtils.startCountdown(LoginActivity.this, tvSend,"");
            }


            @Override
            public void onError(String msg, boolean isNetError) {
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
     * 登录
     */
    @SuppressLint("CheckResult")
    public void doLogin() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        // An empty mobile number or password/code returns with no message and before showLoading,
        // so the screen stays as it is.
        if (TextUtils.isEmpty(edMobile.getText().toString().trim())) {

            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            return;
        }

        // This guard comes last, so its toast appears only once both fields are filled.
        if (!agreed) {
            showToast("请勾选并同意《用户协议》和《隐私协议》");
            return;
        }
        // Default display size in pixels, sent as resolution "width*height", for example
        // "1080*2340".
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        showLoading();
        BaseReq req = new BaseReq();
        // The same etPwd text goes out under "password" or "captcha" depending on loginType, and
        // type carries loginType itself.
        req.setKey("type", loginType);
        req.setKey("mobile", edMobile.getText().toString().trim());
        if("password".equals(loginType)){
            req.setKey("password", etPwd.getText().toString().trim());
        }else {
            req.setKey("captcha", etPwd.getText().toString().trim());
        }
        req.setKey("registration_id", JPushInterface.getRegistrationID(this));
        req.setKey("resolution", width + "*" + height);//屏幕分辨率
        req.setKey("package", getPackageName());
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());

        BaseModel<TokenBean> model = new TokenModel();
        ModelHelper.asModel(model);

        model.params(req).execute(new ApiCallback<TokenBean>() {

            @Override
            public void onSuccess(String msg, TokenBean data) {
                //保存token
                MyApplication.AUTH = data.getToken();
                // The token is kept both in memory and in preferences before loadUserInfo runs, so
                // that follow-up request is made only after the token is set.
                SpHelper.putString(LoginActivity.this.getContext(),"token",data.getToken());
                loadUserInfo();

            }


            // Error and failure both end the loading state here; on success it stays until
            // loadUserInfo's callbacks finish.
            @Override
            public void onError(String msg, boolean isNetError) {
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
     * 设置不同颜色的可点击文字
     */
    public void setClickableAgreement(TextView view, String content,
                                      String agreement,  String agreement2,
                                      View.OnClickListener mClickListener1,
                                      View.OnClickListener mClickListener2) {

        view.setClickable(true);
        // LinkMovementMethod routes touches on the TextView to the spans set below.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanStr = new SpannableString(content);

        // agreement is compiled as a regular expression, not matched literally, and every match,
        // not just the first, gets a span with mClickListener1. The 《》 phrases passed from
        // initData contain no regex metacharacters, so they match as written.
        Pattern pattern = Pattern.compile(agreement);
        Matcher matcher = pattern.matcher(spanStr);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // 设置文本的点击事件
            spanStr.setSpan(new MyClickSpan(getResources().getColor(R.color.color_2E8CEF),
                    true,mClickListener1), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Same treatment for the second phrase, using mClickListener2; the two phrases do not
        // overlap in the sentence, so their spans do not overlap.
        Pattern pattern2 = Pattern.compile(agreement2);
        Matcher matcher2 = pattern2.matcher(spanStr);
        while (matcher2.find()) {
            int start = matcher2.start();
            int end = matcher2.end();
            // 设置文本的点击事件
            spanStr.setSpan(new MyClickSpan(getResources().getColor(R.color.color_2E8CEF),
                    true,mClickListener2), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(spanStr);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.imgFinish, R.id.llCheck,R.id.tvLoginType,R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgFinish:
                finish();
                break;
            case R.id.llCheck:
                // The image is set for the state agreed is about to take: unchecked art when
                // turning off, checked art when turning on.
                if(agreed){
                    imgCheck.setBackgroundResource(R.mipmap.pic_uncheck);
                }else{
                    imgCheck.setBackgroundResource(R.mipmap.pic_checked);
                }
                agreed=!agreed;
                break;
            case R.id.tvLoginType:
                // The label shows the mode the user can switch to, not the current one. Switching
                // clears etPwd and shows tvLine and tvSend only in captcha mode.
                if("password".equals(loginType)){
                    tvLoginType.setText("密码登录");
                    loginType="captcha";
                    etPwd.setHint("请输入验证码");
                    etPwd.setText("");
                    tvLine.setVisibility(View.VISIBLE);
                    tvSend.setVisibility(View.VISIBLE);
                }else{
                    tvLoginType.setText("验证码登录");
                    loginType="password";
                    etPwd.setHint("请输入密码");
                    etPwd.setText("");
                    tvLine.setVisibility(View.GONE);
                    tvSend.setVisibility(View.GONE);
                }
                break;
            case R.id.tvRegister:
                RegisterActivity.start(getContext(),"2");
                break;
        }
    }
}
