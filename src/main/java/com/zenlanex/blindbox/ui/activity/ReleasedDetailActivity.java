/*
 * Shows a paged list of released-points entries for one order, whose id comes from the "id" extra.
 * initData builds the list and adapter, hooks up pull-to-refresh and load-more, then fetches page
 * 1. Both listeners call loadReleasedList, which posts a signed request for 10 rows and fills the
 * shared dataList in its callback. The page field is read only by the callback, to choose between
 * replacing the rows (page 1) and appending them. total, taken from the last response, tells
 * load-more when to stop.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;
import com.zenlanex.blindbox.wridge.ViewUtil;

import app.adapter.ReleasedDetailAdapter;
import app.model.IntegralReleaseModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReleasedDetailActivity extends BaseActivity {
    /**
     * Set to 1 by refresh and to 2 by load-more. It serves as a replace-or-append flag and is not
     * the page number actually requested.
     */
    public int page=1;
    public List<IntegralReleasedBean.DataBean> dataList;
    public ReleasedDetailAdapter adapter;
    /**
     * The row count reported by the server. It stays 0 until the first success, so a load-more
     * before then ends at once.
     */
    public int total=0;
    /**
     * Stays empty when the activity starts without extras, and is then sent as an empty order_id.
     */
    public String orderId="";
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @Override
    public int intiLayout() {
        return R.layout.activity_released_detail;
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("id");
        }
        dataList = new ArrayList<>();
        //初始化适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReleasedDetailAdapter(R.layout.item_released_detail, dataList);
        recyclerView.setAdapter(adapter);
        // Must run after the adapter is created, because it registers the load-more listener on
        // that adapter.
        setListeners();
        showLoading();
        loadReleasedList(1);
    }
    @OnClick({R.id.img_back, R.id.rly_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rly_action:
                // Opens IntegralReleasedActviity; this activity stays on the back stack beneath
                // it.
                startActivity(new Intent(ReleasedDetailActivity.this, IntegralReleasedActviity.class));
                break;
        }
    }

    public final void setListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadReleasedList(page);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with total 25 and 20 rows loaded this asks for page 3; once 25 rows are
                // loaded it calls loadMoreEnd instead.
                if (dataList.size() < total) {
                    // Marks the coming response as an append, so the callback keeps the rows
                    // already shown.
                    page=2;
                    // next page number from the loaded count, 10 items per page
                    loadReleasedList(dataList.size() / 10 + 1);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

    }

    public void loadReleasedList(int pageIndex) {
        // When offline, the loading view, the refresh spinner and load-more are all stopped, so
        // the screen is not left showing a busy state.
        if (!NetworkUtils.isNetworkAvailable(ReleasedDetailActivity.this)) {
            showToast("网络连接不存在");
            hideLoading();
            swipe.setRefreshing(false);
            adapter.loadMoreEnd();
            return;
        }
        BaseReq req = new BaseReq();
        req.setKey("page", pageIndex + "");
        req.setKey("order_id", orderId);
        req.setKey("limit", "10");
        req.setKey("status", "0");
        req.setKey("t", System.currentTimeMillis() + "");
        // The sign is read from the request only after every other key has been set.
        req.setKey("sign", req.getSign());
        BaseModel<IntegralReleasedBean> model = new IntegralReleaseModel();
        ModelHelper.asModel(model);
        model.params(req)
                .execute(new ApiCallback<IntegralReleasedBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String msg, IntegralReleasedBean data) {
                        hideLoading();
                        swipe.setRefreshing(false);
                        // On page 1 the old rows are dropped, so a refresh replaces the list
                        // rather than duplicating it.
                        if (page == 1) {
                            dataList.clear();
                        }
                        total = data.getTotal();
                        dataList.addAll(data.getData());
                        // Both branches hand the list to the adapter. An empty result also
                        // installs the error view as the adapter's empty view.
                        if (dataList.size() > 0) {
                            adapter.setNewData(dataList);
                        } else {
                            adapter.setNewData(dataList);
                            adapter.setEmptyView(ViewUtil.getErrorView(ReleasedDetailActivity.this, recyclerView));
                        }
                    }

                    @Override
                    public void onError(String msg, boolean isNetWorkError) {
                        // Any error, even one during load-more, discards every loaded row and
                        // shows the error view.
                        dataList.clear();
                        adapter.setNewData(dataList);
                        hideLoading();
                        swipe.setRefreshing(false);
                        adapter.setEmptyView(ViewUtil.getErrorView(ReleasedDetailActivity.this,recyclerView));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dataList.clear();
                        adapter.setNewData(dataList);
                        hideLoading();
                        swipe.setRefreshing(false);
                        adapter.setEmptyView(ViewUtil.getErrorView(ReleasedDetailActivity.this,recyclerView));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
