/*
 * Shows the user's released-points records as a paged list filtered by a status tab, with
 * pull-to-refresh, load-more and a title that fades in as the app bar collapses. initData wires
 * the list, adapter and listeners, then loadData requests a page. Tab clicks and refresh reset
 * page to 1, which makes the next successful response replace the list, while load-more sets page
 * above 1 so results are appended. The activity and the adapter share dataList, and total from the
 * last response decides when load-more stops. onResume refreshes the points text and VIP prompt
 * from the stored user.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.wridge.ViewUtil;

import app.adapter.IntegralReleasedAdapter;
import app.model.IntegralReleaseModel;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.UserSession;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import java.util.ArrayList;
import java.util.List;

public class IntegralReleasedActviity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    public AppBarLayout appbarlayout;
    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @BindView(R.id.tv_intergal)
    public TextView tvIntergal;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rly_bar)
    public RelativeLayout rlyBar;
    @BindView(R.id.rly_bar1)
    public RelativeLayout rlyBar1;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_back1)
    public ImageView imgBack1;
    /**
     * The same list instance the adapter was built on; the callbacks change it in place and pass
     * it back through setNewData.
     */
    public List<IntegralReleasedBean.DataBean> dataList;
    public IntegralReleasedAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.tv_failder)
    public TextView tvFailder;
    @BindView(R.id.tv_exp)
    public TextView tvExp;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_wait_receive)
    public TextView tvWaitReceive;

    public IntegralReleasedActviity() {
        new CountDownTimer(10000000L, 5000L) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * Each status tab highlights itself and resets the other three. It then sets status to its
     * code, "0" to "3", and reloads from page 1 with the loading indicator shown.
     */
    @OnClick({R.id.img_back1, R.id.tv_all, R.id.tv_release, R.id.tv_complete, R.id.tv_failder, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip:
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.tv_all:
                tvAll.setBackgroundResource(R.mipmap.bg_tab_selected);
                tvRelease.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvComplete.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvFailder.setBackgroundResource(R.mipmap.bg_tab_normal);
                status = "0";
                page = 1;
                showLoading();
                loadData(page);
                break;
            case R.id.tv_release:
                tvAll.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvRelease.setBackgroundResource(R.mipmap.bg_tab_selected);
                tvComplete.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvFailder.setBackgroundResource(R.mipmap.bg_tab_normal);
                page = 1;
                status = "1";
                showLoading();
                loadData(page);
                break;
            case R.id.tv_complete:
                tvAll.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvRelease.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvComplete.setBackgroundResource(R.mipmap.bg_tab_selected);
                tvFailder.setBackgroundResource(R.mipmap.bg_tab_normal);
                page = 1;
                status = "2";
                showLoading();
                loadData(page);
                break;
            case R.id.tv_failder:
                tvAll.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvRelease.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvComplete.setBackgroundResource(R.mipmap.bg_tab_normal);
                tvFailder.setBackgroundResource(R.mipmap.bg_tab_selected);
                page = 1;
                status = "3";
                showLoading();
                loadData(page);
                break;
            case R.id.img_back1:
                finish();
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_integral_released;
    }

    /**
     * This field only records whether the next success should clear the list (value 1) or append
     * to it (any other value). The page actually requested is the argument passed to loadData.
     */
    public int page = 1;
    /**
     * Row count reported by the server for the current status; load-more compares dataList.size()
     * against it.
     */
    public int total = 0;
    public io.reactivex.disposables.Disposable disposable;
    /**
     * Status filter sent with every request; "0" matches the tab selected at start.
     */
    public String status = "0";

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new IntegralReleasedAdapter(R.layout.item_integral_released, dataList);
        recyclerView.setAdapter(adapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page);
            }
        });
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is derived from the rows already held, using the page size of 10
                // that loadData sends. With 20 rows and a total of 25, this requests page 3.
                // Setting the field page to 2 only marks the request as an append, so onSuccess
                // keeps the existing rows.
                if (dataList.size() < total) {
                    page = 2;
                    loadData(dataList.size() / 10 + 1);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_status:
                        dataList.get(position).getStatus();
                        break;
                    case R.id.tv_accelerate:
                        // The record id is passed to AccelerateActivity as a string extra under
                        // "id".
                        startActivity(new Intent(IntegralReleasedActviity.this, AccelerateActivity.class).putExtra("id", dataList.get(position).getId() + ""));
                        break;
                }
            }
        });
        // When offline, the list, adapter and listeners are still set up, so a status tab works
        // once the network is back; only the first request and the app bar listener are skipped.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        // loadData's offline branch, onSuccess, onFailure and onError each call hideLoading to
        // clear this indicator.
        showLoading();
        loadData(page);
        setupAppBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is only read here; the null test keeps onDestroy from failing when it was
        // never assigned.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at start, so user-session values that changed while
        // another screen was in front are shown on return.
        refreshUserInfo();
    }

    public void loadData(int page) {
        // When offline, every pending indicator is stopped and load-more is ended, so the list
        // does not keep waiting for a page that is never requested.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            swipe.setRefreshing(false);
            adapter.loadMoreEnd();
            return;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("page", page + "");
        // The limit of 10 must match the divisor in the load-more listener, or the computed next
        // page will skip or repeat rows.
        baseReq.setKey("limit", "" + 10);
        baseReq.setKey("status", status);
        baseReq.setKey("t", "" + System.currentTimeMillis());
        // sign is set last, so getSign runs once page, limit, status and the timestamp t are
        // already in baseReq.
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<IntegralReleasedBean> model = new IntegralReleaseModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<IntegralReleasedBean>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, IntegralReleasedBean data) {
                hideLoading();
                swipe.setRefreshing(false);
                // This reads the activity field, not the loadData argument of the same name.
                // Refresh and the tabs set the field to 1, so the list is replaced; load-more sets
                // it to 2, so rows are appended.
                if (IntegralReleasedActviity.this.page == 1) {
                    dataList.clear();
                }
                total = data.getTotal();
                dataList.addAll(data.getData());
                // Both branches hand the list to the adapter; an empty result also installs the
                // error view as the adapter's empty view.
                if (dataList.size() > 0) {
                    adapter.setNewData(dataList);
                } else {
                    adapter.setNewData(dataList);
                    adapter.setEmptyView(ViewUtil.getErrorView(IntegralReleasedActviity.this, recyclerView));
                }
            }

            @Override
            public void onFailure(String code, String errMsg) {
                // A failure on any page, including a load-more, clears every row already shown and
                // leaves only the error view.
                dataList.clear();
                adapter.setNewData(dataList);
                hideLoading();
                swipe.setRefreshing(false);
                adapter.setEmptyView(ViewUtil.getErrorView(IntegralReleasedActviity.this, recyclerView));
            }

            @Override
            public void onError(String msg, boolean isNetwork) {
                // Handled the same way as onFailure, whatever the value of isNetwork.
                dataList.clear();
                adapter.setNewData(dataList);
                hideLoading();
                swipe.setRefreshing(false);
                adapter.setEmptyView(ViewUtil.getErrorView(IntegralReleasedActviity.this, recyclerView));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置toolbar和AppBarLayout
     */
    public final void setupAppBar() {
        // Zero insets let the toolbar's own content reach both edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //verticalOffset范围为--appBarLayout.getTotalScrollRange
            float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            Logger.logStep("percent==" + percent);
            // tvTitle is null after unbind, so a late offset callback must not touch it.
            if (tvTitle != null) {
                // percent runs from 0 when the bar is expanded to 1 when it is fully collapsed.
                // Above 0.8 the title shows with alpha 1 - (1 - percent) * 5, which rises from 0
                // at 0.8 to 1 at full collapse. For example, with a scroll range of 200 and an
                // offset of -180, percent is 0.9 and alpha is 0.5.
                if (percent > 0.8) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setAlpha(1.0f - (1.0f - percent) * 5.0f);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    public void refreshUserInfo() {
        UserBean user = UserSession.getUser(this);
        // Without a stored user, the header keeps whatever it last showed.
        if (user == null) {
            return;
        }
        tvIntergal.setText(user.getScore_lock());
        // The VIP prompt shows only for level 0; any other level hides it.
        if (user.getVip_level() == 0) {
            tvVip.setVisibility(View.VISIBLE);
        } else {
            tvVip.setVisibility(View.GONE);
        }
    }
}
