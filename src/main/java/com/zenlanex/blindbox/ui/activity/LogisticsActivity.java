/*
 * Lists the logistics entries of one order with pull-to-refresh, and opens an entry's tracking URL
 * in WebViewActivity when it is tapped. initData reads the order id, wires the RecyclerView to a
 * LogisticsAdapter built on the shared logisticsList, installs the refresh listener and makes the
 * first loadLogistics call. Every load, whether from startup or a swipe, refills that list in
 * place. It also stops the spinner and loading indicator whether the request succeeds, errors or
 * fails.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.LogisticsBean;

import app.common.core.adapter.LogisticsAdapter;
import app.model.LogisticsModel;
import app.util2.Logger;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public LogisticsAdapter adapter;

    /**
     * This is the same instance the adapter was built with, so positions reported by the adapter's
     * click callbacks index straight into this list.
     */
    public List<LogisticsBean> logisticsList;
    public String orderId = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        // Without extras orderId stays empty; with extras but no "id" key, Bundle.getString
        // returns null and orderId becomes null.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("id");
        }
        tvTitle.setText("物流详情");
        logisticsList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LogisticsAdapter(R.layout.item_logistics, logisticsList);
        recyclerView.setAdapter(adapter);
        // A row tap opens the entry's express_url in a web page titled for viewing logistics; a
        // null or empty URL shows a "no logistics information yet" toast instead.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Acts only when the tapped row's view has id ll_item; rows with any other root id
                // do nothing.
                if (view.getId() == R.id.ll_item) {
                    if (logisticsList.get(position).getExpress_url() == null || logisticsList.get(position).getExpress_url().isEmpty()) {
                        showToast("暂时没有物流信息");
                    } else {
                        WebViewActivity.start(LogisticsActivity.this, logisticsList.get(position).getExpress_url(), "查看物流");
                    }
                }
            }
        });
        // Child-view taps come through the adapter's own listener interface; the type argument is
        // ignored and the same URL check as a row tap applies.
        adapter.setOnItemChildClickListener(new LogisticsAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, int type) {
                if (logisticsList.get(position).getExpress_url() == null || logisticsList.get(position).getExpress_url().isEmpty()) {
                    showToast("暂时没有物流信息");
                } else {
                    WebViewActivity.start(LogisticsActivity.this, logisticsList.get(position).getExpress_url(), "查看物流");
                }
            }
        });

        initSwipeRefresh();
        loadLogistics();
    }

    /**
     * 获取物流
     */
    public void loadLogistics() {
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("order_id", orderId);
        // t is the current time in milliseconds as a decimal string, so repeated requests for the
        // same order carry different values.
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());

        Logger.logStep("获取物流==" + req.getString());
        BaseModel<List<LogisticsBean>> model = new LogisticsModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<List<LogisticsBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, List<LogisticsBean> response) {
                swipe.setRefreshing(false);
                // Clearing and refilling keeps the one list object that the adapter and the click
                // handlers share; an empty response leaves the list empty and shows a "no results"
                // toast.
                logisticsList.clear();
                logisticsList.addAll(response);
                adapter.setNewData(logisticsList);
                hideLoading();
                if (response.isEmpty()){
                    showToast("查无结果!");
                }
            }

            @Override
            public void onError(String msg, boolean netError) {
                swipe.setRefreshing(false);
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String message) {
                swipe.setRefreshing(false);
                hideLoading();
                showToast(message);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void initSwipeRefresh() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLogistics();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound only after super.onCreate returns, so the @BindView fields stay null
        // until then.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
