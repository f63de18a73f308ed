/*
 * Runs the settings screen. initData shows the app version, the cache size and a music switch
 * backed by the "music" preference. onViewClicked sends each row to another screen, a confirm
 * dialog or a server call. checkRealName fetches the user profile and opens the identity screen in
 * view or add mode, depending on the is_real flag. logout posts a signed request and, whatever the
 * outcome, clears the local session and restarts MainActivity in a fresh task.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.UserBean;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.model.LogoutModel;
import app.model.UserModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.update.UpdateChecker;
import app.util2.AppUtils;
import app.util2.CacheUtils;
import app.util2.NetworkUtils;
import app.util2.SpHelper;
import app.util2.UserSession;

public class SetUpActivity extends BaseActivity {
    @BindView(R.id.switchbtn)
    public SwitchButton switchbtn;
    @BindView(R.id.tv_clear)
    public TextView tvClear;
    @BindView(R.id.tv_version)
    public TextView tvVersion;

    @Override
    public int intiLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    public void initData() {
        tvVersion.setText("V" + AppUtils.getVersionName(this));
        // Shows the text returned by getTotalCacheSize as is.
        tvClear.setText(CacheUtils.getTotalCacheSize(this));
        String music = SpHelper.getString(SetUpActivity.this, "music");
        // An empty stored value means music is on, and "1" means off. The switch is set before its
        // listener is attached, so this initial setChecked writes nothing back.
        if (music.isEmpty()) {
            switchbtn.setChecked(true);
        } else {
            switchbtn.setChecked(false);
        }
        // Writes the same mapping in reverse: checked stores an empty string and unchecked stores
        // "1".
        switchbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    SpHelper.putString(SetUpActivity.this, "music", "");
                } else {
                    SpHelper.putString(SetUpActivity.this, "music", "1");
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.rly_idcard, R.id.rly_pwd, R.id.rly_pay_pwd, R.id.rly_address, R.id.rly_clear,
            R.id.rly_version, R.id.rly_about, R.id.rly_action,R.id.rly_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rly_bank:
                startActivity(new Intent(this, BankActivity.class).putExtra("type","1"));
                break;
            case R.id.rly_idcard://已实名是否身份证信息 未实名是否添加身份证
                checkRealName();
                break;
            case R.id.rly_pwd:
                RegisterActivity.start(getContext(),"1");
                break;
            case R.id.rly_pay_pwd:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
            case R.id.rly_address:
                startActivity(new Intent(this, AddressListActivity.class).putExtra("type","2"));
                break;
            case R.id.rly_clear:
                new MessageDialog(this, "清除缓存会导致下载的内容删除，是否确定?", new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int choice) {
                        // Choice 0 is the confirming answer in both dialogs here; any other choice
                        // leaves the cache or the session untouched.
                        if (choice == 0) {
                            try {
                                CacheUtils.clearAll(SetUpActivity.this);
                                showToast("清理缓存成功");
                                // The label is reset to a fixed "0K" rather than recomputed
                                // through getTotalCacheSize.
                                tvClear.setText("0K");
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("清理缓存失败");
                            }
                        }
                    }
                }).show();
                break;
            case R.id.rly_version:
                new UpdateChecker().checkUpdate(getContext(), true);
                break;
            case R.id.rly_about:
                startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", "about_us"));
                break;
            case R.id.rly_action:
                // Skips the dialog when the activity is already finishing, because Android rejects
                // showing a dialog on a finishing activity.
                if (!isFinishing()) {
                    new MessageDialog(getContext(), "是否退出程序", new BaseDialog.ChoiceCallback() {
                        @Override
                        public void onChoice(int choice) {
                            if (choice == 0) {
                                logout();
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    public void checkRealName() {
        BaseReq req = new BaseReq();
        // The request carries the app version and a timestamp, and the sign is read only after
        // both have been set.
        req.setKey("version", NetworkUtils.getAppVersion(getApplicationContext()));
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        model.params(req)
                .execute(new ApiCallback<UserBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String msg, UserBean data) {
                        // A verified user opens UserPerfectActivity1 in "info" mode; anyone else
                        // opens it in "add" mode.
                        if (data.isIs_real()) {
                            startActivity(new Intent(SetUpActivity.this, UserPerfectActivity1.class).putExtra("type", "info"));
                        } else {
                            startActivity(new Intent(SetUpActivity.this, UserPerfectActivity1.class).putExtra("type", "add"));
                        }
                    }

                    @Override
                    public void onError(String msg, boolean isNetWorkError) {
                        // No loading view is started in this method, so these hideLoading calls
                        // only clear one that was already showing.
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

    public void logout() {
        // When offline, this returns before any request is made, so the local session is kept.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel model = new LogoutModel();
        ModelHelper.asModel(model);
        model.params(req)
                .execute(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        hideLoading();
                        // The session is cleared before MainActivity starts, so the new task opens
                        // logged out.
                        UserSession.logout(SetUpActivity.this.getContext());
                        Intent intent = new Intent();
                        intent.setClass(SetUpActivity.this, MainActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every activity in the task,
                        // this one included, so Back cannot return to the settings screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        SetUpActivity.this.startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String msg, boolean isNetWorkError) {
                        hideLoading();
                        showToast(msg);
                        // Even when the server call fails, the device still logs out locally and
                        // restarts MainActivity, the same as on success.
                        UserSession.logout(SetUpActivity.this.getContext());
                        Intent intent = new Intent();
                        intent.setClass(SetUpActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        SetUpActivity.this.startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        showToast(msg);
                        // Same fallback as onError: the server's message is toasted, and then the
                        // local logout and restart still happen.
                        UserSession.logout(SetUpActivity.this.getContext());
                        Intent intent = new Intent();
                        intent.setClass(SetUpActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        SetUpActivity.this.startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
