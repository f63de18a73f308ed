/*
 * Shows one order's items in a pull-to-refresh list and, when an item's logistics view is tapped,
 * copies a courier name and tracking number to the clipboard. initData reads the order id from the
 * launching intent, attaches the shared items list to the adapter, installs the refresh listener
 * and starts the first load; each pull calls loadOrderDetail again. Both requests are BaseReq
 * objects that carry a millisecond timestamp "t" and, set last, the value of req.getSign(); they
 * run through a model passed to ModelHelper.asModel. Their callbacks close the loading indicator
 * and stop the refresh spinner.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.zenlanex.blindbox.bean.LogisticsBean;
import com.zenlanex.blindbox.bean.OrderDetailBean;

import app.adapter.OrderDetailAdapter;
import app.model.LogisticsModel;
import app.model.OrderDetailModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    public OrderDetailAdapter adapter;
    /**
     * Sent as "id". It stays empty when the intent has no extras.
     */
    public String orderId = "";
    /**
     * The same list object backs the adapter, is refilled by loadOrderDetail and is indexed by
     * tapped positions, so it is only ever cleared and refilled, never reassigned after initData.
     */
    public List<OrderDetailBean.ItemBean> items;


    @Override
    public int intiLayout() {
        return R.layout.activity_order_detail;
    }


    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // If extras exist but hold no "id", Bundle.getString returns null and orderId becomes
            // null.
            orderId = getIntent().getExtras().getString("id");
        }
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives items itself, so later in-place changes to items are what it
        // displays.
        adapter = new OrderDetailAdapter(R.layout.item_order_detail, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only taps on this child view start the lookup; position indexes items.
                if (view.getId() == R.id.tv_logistics) {
                    //查看物流
                    copyExpressNumber(items.get(position).getOrder_id() + "", position);
                }
            }
        });
        // The first load runs immediately; every later load comes from a pull on the refresh
        // layout.
        setupSwipeRefresh();
        loadOrderDetail();
    }

    /**
     * 复制物流单号
     */
    public void copyExpressNumber(String orderNumber, int position) {
        // The loading indicator opened here is closed in onSuccess, onError and onFailure;
        // onComplete does nothing.
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("order_id", orderNumber);
        req.setKey("t", System.currentTimeMillis() + "");
        // "sign" is added only after "order_id" and "t" are in place.
        req.setKey("sign", req.getSign());
        Logger.logStep("获取物流==" + req.getString());
        BaseModel<List<LogisticsBean>> model = new LogisticsModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<List<LogisticsBean>>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, List<LogisticsBean> logistics) {
                hideLoading();
                // With an empty result a toast is shown and nothing is copied.
                if (logistics.isEmpty()) {
                    showToast("查无结果!");
                    return;
                }
                // position is the tapped row in items and also selects the entry in the logistics
                // list, so tapping row 1 copies logistics.get(1) as "name:number". Any exception
                // inside this block, from the clipboard or from the list lookup, ends in the
                // failure toast.
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("lable", logistics.get(position).getExpress_name() + ":" + logistics.get(position).getExpress_no()));
                    showToast("复制成功");
                } catch (Exception e) {
                    showToast("复制失败");
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg, boolean canRetry) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });

    }

    /**
     * 订单详情
     */
    public void loadOrderDetail() {
        // Without a network no request is sent; a toast is shown and a pull's spinner stops.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            // The indicator is hidden here even though this call never opened one.
            hideLoading();
            swipe.setRefreshing(false);
            return;
        }
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("id", orderId);
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        Logger.logStep("获取订单详情==" + req.getString());
        BaseModel<OrderDetailBean> model = new OrderDetailModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<OrderDetailBean>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, OrderDetailBean bean) {
                swipe.setRefreshing(false);
                hideLoading();
                // Clearing and refilling keeps the one list instance that the adapter and the
                // click listener share; setNewData then hands that same list back to the adapter.
                items.clear();
                items.addAll(bean.getItem());
                adapter.setNewData(items);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg, boolean canRetry) {
                // Errors and failures stop the spinner, close the indicator and show the server's
                // message, leaving the previously loaded rows in place.
                swipe.setRefreshing(false);
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                swipe.setRefreshing(false);
                hideLoading();
                showToast(msg);
            }
        });

    }

    /**
     * Each pull on the refresh layout reloads the whole order, with the same order id.
     */
    public final void setupSwipeRefresh() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail();
            }
        });
    }

    /**
     * Only the back view is routed here, and it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
