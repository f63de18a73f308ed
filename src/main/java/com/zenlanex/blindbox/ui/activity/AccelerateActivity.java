/*
 * Shows a paged list of records for one blind box, whose id arrives as the "id" intent extra.
 * initData wires up the list, pull-to-refresh and load-more, then fetches the first page. Every
 * fetch goes through loadData, which sends a signed request for ten records. The shared page field
 * only tells the success callback whether to replace the list (1) or append to it (2); the page
 * number actually requested is passed to loadData as an argument.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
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
import com.zenlanex.blindbox.bean.AccelerateBean;
import com.zenlanex.blindbox.wridge.ViewUtil;

import app.common.core.adapter.AccelerateAdapter;
import app.model.AccelerateModel;
import app.util2.NetworkUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 加速卡记录
 */
public class AccelerateActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    /**
     * Backing list shared with the adapter; the callbacks change it in place and hand the same
     * instance back to setNewData.
     */
    public List<AccelerateBean.DataBean> dataList;
    public AccelerateAdapter adapter;
    /**
     * 1 means the next successful response replaces dataList and 2 means it is appended; it is not
     * the page number sent to the server.
     */
    public int page = 1;
    /**
     * Record count reported by the last successful response; load-more stops once dataList reaches
     * it.
     */
    public int total = 0;
    /**
     * Stays empty if the activity was started without extras.
     */
    public String blindboxId = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_acceleratecard;
    }

    @Override
    public void initData() {
        if(getIntent().getExtras()!=null){
            blindboxId = getIntent().getExtras().getString("id");
        }
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AccelerateAdapter(R.layout.item_accelerate_card,dataList);
        recyclerView.setAdapter(adapter);

        // Refresh goes back to the first page, so the next success clears the list before adding
        // rows.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number is derived from how many rows are held, assuming ten per
                // page: with 20 rows and a total of 35 it requests page 20/10+1 = 3. Once
                // dataList.size() reaches total, the adapter is told there is nothing more.
                if(dataList.size()<total){
                    page = 2;
                    loadData(dataList.size()/10+1);
                }else{
                    adapter.loadMoreEnd();
                }
            }
        },recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                }
            }
        });

        // Each outcome of loadData, including the no-network return, calls hideLoading to end this
        // indicator.
        showLoading();
        loadData(page);
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Fetches page npage for blindboxId; with no network it toasts and returns before any request
     * is built.
     */
    public void loadData(int npage){
        if(!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }

        BaseReq req = new BaseReq();
        req.setKey("user_blindbox_id",blindboxId);
        req.setKey("page",npage+"");
        req.setKey("limit","10");
        req.setKey("t", System.currentTimeMillis()+"");
        // Every other key, including the timestamp, is set before getSign is called, so moving a
        // setKey below this line changes what getSign sees.
        req.setKey("sign", req.getSign());
        BaseModel<AccelerateBean> model = new AccelerateModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<AccelerateBean>() {
            @Override
            public void onComplete() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, AccelerateBean bean) {
                hideLoading();
                swipe.setRefreshing(false);
                // Only a refresh or the first load (page 1) clears the list; a load-more keeps the
                // existing rows and appends the new page.
                if(page==1)dataList.clear();
                total = bean.getTotal();
                dataList.addAll(bean.getData());
                // Both branches rebind the list; an empty result also installs the error view as
                // the adapter's empty view.
                if(dataList.size()>0){
                    adapter.setNewData(dataList);
                }else{
                    adapter.setNewData(dataList);
                    adapter.setEmptyView(ViewUtil.getErrorView(AccelerateActivity.this,recyclerView));
                }
            }

            @Override
            public void onError(String msg, boolean isNetWorkError) {
                // On any failure the list is emptied whatever page was requested, so a failed
                // load-more also drops the rows already shown.
                dataList.clear();
                adapter.setNewData(dataList);
                hideLoading();
                swipe.setRefreshing(false);
                adapter.setEmptyView(ViewUtil.getErrorView(AccelerateActivity.this,recyclerView));
            }

            @Override
            public void onFailure(String code, String msg) {
                dataList.clear();
                adapter.setNewData(dataList);
                hideLoading();
                swipe.setRefreshing(false);
                adapter.setEmptyView(ViewUtil.getErrorView(AccelerateActivity.this,recyclerView));
            }
        });
    }

}
