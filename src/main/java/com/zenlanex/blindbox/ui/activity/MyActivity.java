/*
 * Shows the signed-in user's profile screen. On each resume, if the device is online, it requests
 * the user record, saves it through UserSession, fills the profile, VIP and points views, and only
 * then requests the order counts per status. Pull-to-refresh runs the same chain without the
 * loading dialog. The user field keeps the last record that loaded and is read later by the copy
 * action. One click handler sends each tappable view to another screen, copies the invite code or
 * closes the page, and does nothing but show a toast while offline.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.bean.UserDataBean;

import app.model.UserDataModel;
import app.model.UserModel;
import app.util2.NetworkUtils;
import app.util2.UserSession;
import app.image.ImageLoader;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

public class MyActivity extends BaseActivity {

    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_right)
    public ImageView imgRight;
    @BindView(R.id.img_avatar)
    public ImageView imgAvatar;
    @BindView(R.id.img_level)
    public ImageView imgLevel;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_vip_time)
    public TextView tvVipTime;
    @BindView(R.id.tv_vip_buy)
    public TextView tvVipBuy;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.tv_integral)
    public TextView tvIntegral;
    @BindView(R.id.tv_released_integral)
    public TextView tvReleasedIntegral;
    @BindView(R.id.tv_all_num)
    public TextView tvAllNum;
    @BindView(R.id.tv_shipped_num)
    public TextView tvShippedNum;
    @BindView(R.id.tv_received_num)
    public TextView tvReceivedNum;
    @BindView(R.id.tv_complete_num)
    public TextView tvCompleteNum;
    @BindView(R.id.tv_argument1)
    public TextView tvArgument1;
    @BindView(R.id.tv_argument2)
    public TextView tvArgument2;
    @BindView(R.id.img_vip)
    public ImageView imgVip;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    /**
     * Last user record returned by loadUserInfo; it stays null until the first request succeeds,
     * and the copy action reads it.
     */
    public UserBean user;

    @Override
    public int intiLayout() {
        return R.layout.activity_my;
    }

    @Override
    public void initData() {
        // Pulling down reloads with load set to false, because the swipe indicator already shows
        // progress; every loadUserInfo callback except onComplete turns that indicator off again.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo(false);
            }
        });
    }

    /**
     * Fetches order counts per status and writes them into the four counters. It is called only
     * from the success path of loadUserInfo, so it always runs after the profile is bound. Its
     * callbacks call hideLoading although this method shows no dialog itself.
     */
    public void loadOrderCount() {

        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        // getSign runs only after the timestamp is in req, so whatever it reads from req already
        // holds that key.
        req.setKey("sign", req.getSign());

        BaseModel<UserDataBean> model = new UserDataModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<UserDataBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String message, UserDataBean data) {
                // Appending "" hands setText a string whatever type the count has; a bare int
                // would be taken by TextView.setText as a string resource id.
                tvAllNum.setText(data.getOrder_num().getAll() + "");
                tvShippedNum.setText(data.getOrder_num().getNosend() + "");
                tvReceivedNum.setText(data.getOrder_num().getNoget() + "");
                tvCompleteNum.setText(data.getOrder_num().getFinish() + "");
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(String message, boolean isNetWorkError) {
                hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Requests the user record. load decides whether the blocking loading dialog is shown: true
     * from onResume, false from pull-to-refresh, where the swipe spinner stands in for it.
     */
    public void loadUserInfo(boolean load) {
        if (load) {
            showLoading();
        }
        BaseReq req = new BaseReq();
        // The app version and a millisecond timestamp go into req before the sign is computed, for
        // the same reason as in loadOrderCount.
        req.setKey("version", NetworkUtils.getAppVersion(getApplicationContext()));
        req.setKey("t", "" + System.currentTimeMillis());
        req.setKey("sign", req.getSign());


        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<UserBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String message, UserBean data) {
                // On success the session copy is saved before the views are bound, and the
                // order-count request is chained last, so the counts always follow fresh profile
                // data.
                swipe.setRefreshing(false);
                UserSession.saveUser(MyActivity.this, data);

                hideLoading();
                user = data;
                bindUserInfo(data);

                loadOrderCount();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(String message, boolean isNetWorkError) {
                hideLoading();
                swipe.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String msg) {
                swipe.setRefreshing(false);
                hideLoading();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void bindUserInfo(UserBean data) {
        ImageLoader.loadCircleImage(this, data.getAvatar(), imgAvatar);

        imgLevel.setVisibility(View.VISIBLE);
        // A vip_level of 0 clears the expiry text and uses the off badge; any other level, for
        // example 2, shows the expiry time followed by the suffix and the on badge, and the label
        // below reads "VIP 2". An expert_id outside 1 to 5 matches no case, so imgLevel keeps
        // whatever background it had, yet it is still made visible above.
        if (data.getVip_level() == 0) {
            tvVipTime.setText("");
            tvVip.setBackgroundResource(R.drawable.shape_vip_off);
        } else {
            tvVipTime.setText(data.getVip_expire_time() + "到期");
            tvVip.setBackgroundResource(R.drawable.shape_vip_on);
        }
        // expert level badge
        switch (data.getExpert_id()) {
            case 1:
                imgLevel.setBackgroundResource(R.mipmap.ic_expert_level1);
                break;
            case 2:
                imgLevel.setBackgroundResource(R.mipmap.ic_expert_level2);
                break;
            case 3:
                imgLevel.setBackgroundResource(R.mipmap.ic_expert_level3);
                break;
            case 4:
                imgLevel.setBackgroundResource(R.mipmap.ic_expert_level4);
                break;
            case 5:
                imgLevel.setBackgroundResource(R.mipmap.ic_expert_level5);
                break;
        }

        tvVip.setText("VIP " + data.getVip_level());
        tvName.setText(data.getNickname());
        tvMobile.setText(data.getMobile_text());
        tvCode.setText(data.getInvite_code());
        tvIntegral.setText(data.getScore());
        tvReleasedIntegral.setText(data.getScore_lock());
    }

    /**
     * Each return to the screen reloads the profile with the loading dialog; offline it only shows
     * a toast and skips the request, so the views keep the last bound data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        loadUserInfo(true);
    }

    /**
     * One handler for every view the binding class wires to it; the case labels below must match
     * those ids.
     */
    @OnClick({R.id.img_back, R.id.img_right, R.id.tv_vip_buy, R.id.tv_copy, R.id.tv_share, R.id.ll_integral, R.id.ll_released_integral,
            R.id.ll_order_all, R.id.ll_order_nosend, R.id.ll_order_noget, R.id.ll_order_nocomment, R.id.img_avatar, R.id.tv_argument1, R.id.tv_argument2})
    public void onViewClicked(View view) {
        musicBtnAll();
        // The offline check comes before the switch, so while offline every listed view, back
        // included, does nothing beyond the toast.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                startActivity(new Intent(this, SetUpActivity.class));
                break;
            case R.id.img_avatar:
                startActivity(new Intent(this, InfoActivity.class));
                break;
            case R.id.tv_vip_buy:
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.tv_copy:
                // The copy reads the user field; if no profile has loaded yet, getInvite_code is
                // called on null, and the catch turns that, like any clipboard error, into the
                // failure toast.
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("lable", user.getInvite_code());
                    clipboard.setPrimaryClip(clip);
                    showToast("复制成功");
                } catch (Exception e) {
                    showToast("复制失败");
                }
                break;
            case R.id.tv_share:
                startActivity(new Intent(this, ShareActivity.class));
                break;
            case R.id.ll_integral:
                startActivity(new Intent(this, IntegralActviity.class));
                break;
            case R.id.ll_released_integral:
                startActivity(new Intent(this, IntegralReleasedActviity.class));
                break;
            // Every order shortcut opens MyOrderActivity with mid 0, which selects its first tab,
            // and only the type string differs ("all", "nosend", "noget", "nocomment");
            // MyOrderActivity hands that string to every page it builds.
            case R.id.ll_order_all:
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("mid", 0).putExtra("type", "all"));
                break;
            case R.id.ll_order_nosend:
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("mid", 0).putExtra("type", "nosend"));
                break;
            case R.id.ll_order_noget:
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("mid", 0).putExtra("type", "noget"));
                break;
            case R.id.ll_order_nocomment:
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("mid", 0).putExtra("type", "nocomment"));
                break;
            // tv_argument2 opens the agreement screen with "user_rule" and tv_argument1 opens it
            // with "privacy_rule"; both start it through getContext rather than this.
            case R.id.tv_argument2:
                getContext().startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", "user_rule"));
                break;
            case R.id.tv_argument1:
                getContext().startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", "privacy_rule"));
                break;
        }
    }
}
