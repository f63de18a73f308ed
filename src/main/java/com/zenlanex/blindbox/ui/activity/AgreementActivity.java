/*
 * Shows an agreement text fetched from the server. initData passes the "type" extra to
 * loadAgreement. That method sends a request with the type and a timestamp, and on success it
 * fills the title and renders the content as HTML. Without extras no request is made and the views
 * keep their layout text. An error or a failure only hides the loading indicator, which leaves the
 * views unchanged.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.UserAgreementBean;

import app.model.UserAgreementModel;
import app.util2.NetworkUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.img_back)
    public ImageView imgBack;

    @Override
    public int intiLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            loadAgreement(getIntent().getExtras().getString("type"));
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
    public void loadAgreement(String type) {
        // When offline, no request is sent; hideLoading still runs, so no indicator is left
        // showing.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq par = new BaseReq();
        par.setKey("type", type);
        par.setKey("t",""+System.currentTimeMillis());
        // sign is read from par only after type and t are set, so both are present when getSign
        // runs.
        par.setKey("sign",par.getSign());
        BaseModel<UserAgreementBean> model = new UserAgreementModel();
        ModelHelper.asModel(model);
        model.params(par).execute(new ApiCallback<UserAgreementBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, UserAgreementBean data) {
                hideLoading();
                tvTitle.setText(data.getTitle());
                // Html.fromHtml turns the content's markup into styled text, so tags are rendered
                // rather than shown literally.
                tvText.setText(Html.fromHtml(data.getContent()));
            }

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
