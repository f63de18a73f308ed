/*
 * Shows the user's points and switches between two fragments, a change-into view and a detail
 * view, stacked in one container; a third tab opens ShopActivity. initData uses the user cached in
 * UserSession, or fetches one. Only then does setupFragments add both fragments, which the tab
 * clicks show and hide. The score label is read from the cache on every resume and after a fetch.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.UserModel;
import app.util2.NetworkUtils;
import app.util2.UserSession;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.ui.fragment.ChangeIntoFragment;
import com.zenlanex.blindbox.ui.fragment.IntegralDetailFragment;

public class IntegralActviity extends BaseActivity {
    @BindView(R.id.tv_change_into)
    public TextView tvChangeInto;
    @BindView(R.id.tv_integral_shop)
    public TextView tvIntegralShop;
    @BindView(R.id.tv_integral_detail)
    public TextView tvIntergalDetail;
    @BindView(R.id.tv_line)
    public TextView tvLine;
    @BindView(R.id.tv_intergal)
    public TextView tvIntergal;
    @BindView(R.id.framelayout)
    public FrameLayout framelayout;

    /**
     * All three stay null until setupFragments runs. onViewClicked treats a null
     * changeIntoFragment as not ready.
     */
    public FragmentManager fragmentManager;
    public ChangeIntoFragment changeIntoFragment;
    public IntegralDetailFragment integralDetailFragment;

    @Override
    public int intiLayout() {
        return R.layout.activity_integral;
    }

    /**
     * Fetches the profile while the loading indicator shows. In onSuccess the user is saved first,
     * because refreshScore reads the cache, not the response; setupFragments then uses the fresh
     * exchange_status. On any failure only a message shows and no fragments are added.
     */
    public void fetchUserInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("version", NetworkUtils.getVersionName(getContext()));
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<UserBean> userModel = new UserModel();
        ModelHelper.asModel(userModel);
        userModel.params(baseReq).execute(new ApiCallback<UserBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, UserBean userBean) {
                hideLoading();
                UserSession.saveUser(getContext(), userBean);
                refreshScore();
                setupFragments(userBean);
            }

            @Override
            public void onError(String msg, boolean isShow) {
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
     * Both fragments are added to the same container in one transaction, then changeIntoFragment
     * is hidden so the detail view shows first; its tab shows only while the user's exchange is
     * open (exchange_status). The tabs in onViewClicked need both fragments,
     * which only this method sets.
     */
    public void setupFragments(UserBean userBean) {
        changeIntoFragment = new ChangeIntoFragment();
        integralDetailFragment = new IntegralDetailFragment();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tags "changeInto" and "integralDetail" name the two fragments in the fragment
        // manager.
        fragmentTransaction.add(R.id.framelayout, changeIntoFragment, "changeInto");
        fragmentTransaction.add(R.id.framelayout, integralDetailFragment, "integralDetail");
        if (!userBean.isExchange_status()) {
            tvChangeInto.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        }
        tvIntergalDetail.setTextColor(getResources().getColor(R.color.public_text_color));
        fragmentTransaction.hide(changeIntoFragment);
        // commitAllowingStateLoss lets the commit go through even when it runs from a network
        // callback after the state is saved. The cost is that the change may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        // Offline, the screen opens with no fragments and no fetch, even when a user is cached;
        // onResume still shows any cached score.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        // A cached user is used as it stands, so its exchange_status decides the tab without
        // asking the server.
        UserBean user = UserSession.getUser(getContext());
        if (user == null) {
            fetchUserInfo();
        } else {
            setupFragments(user);
        }

    }

    /**
     * The score comes only from the cached user; nothing is shown when no user is cached. A fetched
     * user is cached and shown as it arrives.
     */
    public void refreshScore() {
        UserBean user = UserSession.getUser(this);

        if (user != null) {
            tvIntergal.setText(user.getScore());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first open this shows the cached score, if any, before a fetch finishes.
        refreshScore();
    }

    @OnClick({R.id.img_back, R.id.tv_change_into, R.id.tv_integral_shop, R.id.tv_integral_detail})
    public void onViewClicked(View view) {
        // A transaction is begun on every click, but only the two tab cases commit it; back and
        // shop leave it uncommitted.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_change_into:
                // The tabs do nothing until setupFragments has run (offline on opening, or the
                // user fetch failed).
                if (changeIntoFragment == null) {
                    break;
                }
                // Only an attached fragment is hidden. The chosen fragment is then shown, and the
                // selected tab is drawn in public_text_color while the others use
                // transparent_text_color.
                if (integralDetailFragment.isAdded()) {
                    fragmentTransaction.hide(integralDetailFragment);
                }
                fragmentTransaction.show(changeIntoFragment);
                fragmentTransaction.commit();
                tvChangeInto.setTextColor(getResources().getColor(R.color.public_text_color));
                tvIntegralShop.setTextColor(getResources().getColor(R.color.transparent_text_color));
                tvIntergalDetail.setTextColor(getResources().getColor(R.color.transparent_text_color));
                break;
            case R.id.tv_integral_detail:
                if (changeIntoFragment == null) {
                    break;
                }
                if (changeIntoFragment.isAdded()) {
                    fragmentTransaction.hide(changeIntoFragment);
                }
                // Adds the detail fragment back if it is not attached, before showing it.
                if (!integralDetailFragment.isAdded()) {
                    fragmentTransaction.add(R.id.framelayout, integralDetailFragment, "integralDetail");
                }
                fragmentTransaction.show(integralDetailFragment);
                fragmentTransaction.commit();
                tvChangeInto.setTextColor(getResources().getColor(R.color.transparent_text_color));
                tvIntegralShop.setTextColor(getResources().getColor(R.color.transparent_text_color));
                tvIntergalDetail.setTextColor(getResources().getColor(R.color.public_text_color));
                break;
            case R.id.tv_integral_shop:
                // The shop is a separate screen, so the tab colors and fragments stay as they
                // were.
                startActivity(new Intent(this, ShopActivity.class));
                break;
        }
    }


}
