package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.UserAgreementBean;

import app.model.UserAgreementModel;
import app.util2.NetworkUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

/**
 * Shows agreement text loaded from the server. Which agreement is chosen by the "type" extra.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(2131231611)
    public TextView tvTitle;
    @BindView(2131231609)
    public TextView tvText;
    @BindView(2131231056)
    public ImageView imgBack;

    @Override
    public int intiLayout() {
        return 2131427359;
    }

    @Override
    public void initData() {
        // Without extras nothing is requested, and the views keep their layout contents.
        if (getIntent().getExtras() != null) {
            loadAgreement(getIntent().getExtras().getString("type"));
        }
    }

    @OnClick(2131231056)
    public void onViewClicked() {
        finish();
    }
    public void loadAgreement(String type) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq par = new BaseReq();
        par.setKey("type", type);
        par.setKey("t",""+System.currentTimeMillis());
        par.setKey("sign",par.getSign());
        BaseModel<UserAgreementBean> model = new UserAgreementModel();
        ModelHelper.asModel(model);
        model.params(par).execute(new ApiCallback<UserAgreementBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, UserAgreementBean data) {
                hideLoading();
                tvTitle.setText(data.getTitle());
                // The content is HTML and is rendered as styled text. The server title replaces
                // the one in tvTitle.
                tvText.setText(Html.fromHtml(data.getContent()));
            }

            // Errors and failures only hide the loading indicator. Nothing is shown to the user.
            @Override
            public void onError(String message, boolean unauth) {
                hideLoading();
            }

            @Override
            public void onFailure(String message, String error) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
