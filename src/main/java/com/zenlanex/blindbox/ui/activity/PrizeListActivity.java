/*
 * Lists blind box entries with their rewards and opens ProductDetailActivity for a tapped reward.
 * initData reads an optional "index" extra, attaches the shared items list to the adapter, sets
 * the reward click and refresh listeners and starts the first load. loadPrizeList sends only a
 * timestamp and a sign, replaces the contents of items on success and performs the pending scroll
 * to the requested row once. initialIndex is the state shared between initData and the load
 * callback.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BlindboxBean;

import app.adapter.BlindboxAdapter;
import app.model.BlindboxModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

public class PrizeListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public BlindboxAdapter adapter;
    public int page;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    /**
     * 0 by default, so without an "index" extra the list is still scrolled to row 0 on the first
     * load; -1 means no scroll is pending.
     */
    public int initialIndex = 0;
    /**
     * Backs the adapter and is indexed by the reward listener; loads clear and refill it in place.
     */
    public List<BlindboxBean.DataBean> items;


    @Override
    public int intiLayout() {
        return R.layout.activity_prize_list;
    }


    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when "index" is missing.
            initialIndex = getIntent().getExtras().getInt("index");
        }
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new BlindboxAdapter(R.layout.item_blindbox, items);
        recyclerView.setAdapter(adapter);
        if (initialIndex > -1) {
            recyclerView.scrollToPosition(initialIndex);
        }
        adapter.setListener(new BlindboxAdapter.RewardClickListener() {
            @Override
            public void onItemChildClick(int parentPosition, int childPosition) {
                Logger.logStep("parentPosition==" + parentPosition + "==childPosition==" + childPosition);
                // parentPosition indexes items, and childPosition indexes that item's rewards.
                // The goods id is passed as a string under "pid", along with type 3.
                PrizeListActivity.this.startActivity(new Intent(PrizeListActivity.this, ProductDetailActivity.class).putExtra("pid", items.get(parentPosition).getRewards().get(childPosition).getGoods_id() + "").putExtra("type", 3));
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPrizeList();
            }
        });
        loadPrizeList();

    }

    /**
     * 奖品列表
     */
    public void loadPrizeList() {
        // The indicator is hidden in every callback, onComplete included.
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<BlindboxBean> model = new BlindboxModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<BlindboxBean>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, BlindboxBean blindboxBean) {
                hideLoading();
                swipe.setRefreshing(false);
                items.clear();
                // Filling the same list that the adapter and the reward listener hold keeps
                // parentPosition indexes in line with what is shown.
                items.addAll(blindboxBean.getData());
                adapter.setNewData(items);
                // The scroll in initData ran on the still empty list, so the requested row is
                // shown once, when the first rows arrive.
                if (initialIndex > -1) {
                    recyclerView.scrollToPosition(initialIndex);
                    initialIndex = -1;
                }
            }

            @Override
            public void onComplete() {
                // onComplete also closes the indicator, on top of the closes in the other
                // callbacks.
                hideLoading();
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                // On error or failure the spinner stops and the old rows stay; initialIndex is
                // left as it was, so the scroll still happens on the next successful load.
                swipe.setRefreshing(false);
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                swipe.setRefreshing(false);
                showToast(msg);
            }
        });

    }

    /**
     * Takes no View, since only the back image is routed here.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked() {
        finish();
    }
}
