/*
 * Fetches one message by the id in the launching intent and shows its HTML content in tvText.
 * initData passes the id to loadDetail, which stops early with a toast when no network is
 * available. Otherwise loadDetail sends a signed request and, on success, sets the title and the
 * text.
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
import com.zenlanex.blindbox.bean.MessageDetailBean;

import app.model.MessageDetailModel;
import app.util2.NetworkUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

public class MessageDateilActivity extends BaseActivity {

    @BindView(R.id.tvText)
    public TextView tvText;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;


    @Override
    public int intiLayout() {
        return R.layout.activity_messagedateil;
    }

    @Override
    public void initData() {
        // The id stays empty without extras and becomes null if the extras lack an "id" key; it is
        // sent as it is in either case.
        String id="";
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        loadDetail(id);
    }

    //获取消息详情
    public void loadDetail(String msgId) {
        // Without a network no request is made, and the title and text are left unset.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("id", msgId);
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());


        BaseModel<MessageDetailBean> model = new MessageDetailModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<MessageDetailBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, MessageDetailBean response) {
                hideLoading();
                tvTitle.setText("详情");
                // The content is parsed as HTML, so its tags become text styling instead of
                // appearing literally.
                tvText.setText(Html.fromHtml(response.getContent()));
            }

            @Override
            public void onError(String msg, boolean netError) {
                // Error and failure only dismiss the loading indicator; the user gets no message
                // and the screen keeps its initial text.
                hideLoading();
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.imgBack})
    public void onViewClicked() {
        finish();
    }
}
