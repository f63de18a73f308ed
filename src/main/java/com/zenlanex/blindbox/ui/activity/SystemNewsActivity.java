/*
 * Shows a paged notice list. initData builds the adapter over the shared notices list, routes item
 * clicks to MessageDateilActivity, and loads page 1. Pull-to-refresh and the adapter's load-more
 * both call loadNotices, which signs a BaseReq and sends it through NoticeModel. Its callbacks
 * rewrite notices in place and hand the same list back to the adapter. The pageNo and total
 * fields, set by the listeners and by onSuccess, decide whether a response replaces or extends the
 * list and when load-more stops.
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
import com.zenlanex.blindbox.bean.NoticeBean;
import com.zenlanex.blindbox.wridge.ViewUtil;

import app.adapter.NoticeAdapter;
import app.model.NoticeModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SystemNewsActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;


    /**
     * Backing list shared by reference with the adapter. It is cleared and filled in place, then
     * passed back through setNewData.
     */
    public List<NoticeBean.DataBean> notices;
    public NoticeAdapter adapter;

    /**
     * pageNo only decides whether onSuccess replaces (1) or appends (any other value), and whether
     * an offline load-more is ended; the page actually sent is passed to loadNotices separately.
     */
    public int pageNo = 1;
    /**
     * Server-reported total from the last successful response, which load-more compares against
     * notices.size(). It stays zero until the first success, so until then load-more only ends.
     */
    public int total = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_system_news;
    }

    @Override
    public void initData() {
        notices = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoticeAdapter(R.layout.item_notice, notices);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View v, int position) {
                switch (v.getId()) {
                    case R.id.ll_item:
                        // position indexes notices directly because the adapter was built on that
                        // same list. The notice id travels as a String extra under "id".
                        startActivity(new Intent(SystemNewsActivity.this, MessageDateilActivity.class).putExtra("id", "" + notices.get(position).getId()));
                        break;

                }
            }
        });
        initListeners();
        loadNotices(1);
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }



    public void loadNotices(int page) {
        // When offline, both loading indicators stop. If this was a load-more (pageNo not 1), the
        // load-more is also ended so the footer does not keep waiting.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            swipe.setRefreshing(false);
            if (pageNo != 1) adapter.loadMoreEnd();
            return;
        }
        BaseReq baseReq = new BaseReq();
        // page is the number actually sent. limit is fixed at 10, which the page arithmetic in
        // onLoadMoreRequested relies on.
        baseReq.setKey("page", "" + page);
        baseReq.setKey("limit", "10");
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());
        Logger.logStep("获取公告列表==" + baseReq.getString());
        BaseModel<NoticeBean> model = new NoticeModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<NoticeBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String successMsg, NoticeBean noticeBean) {
                hideLoading();
                swipe.setRefreshing(false);
                // Page 1 (first load or refresh) replaces the list; after a load-more sets pageNo
                // to 2, results are appended instead.
                if (pageNo == 1) {
                    notices.clear();
                }
                total = noticeBean.getTotal();

                notices.addAll(noticeBean.getData());
                // Both branches pass the list to the adapter. An empty result also installs the
                // error view as the adapter's empty view.
                if (notices.size() > 0) {
                    adapter.setNewData(notices);
                } else {
                    adapter.setNewData(notices);
                    adapter.setEmptyView(ViewUtil.getErrorView(SystemNewsActivity.this,recyclerView));

                }

            }

            @Override
            public void onError(String errorMsg, boolean isNetworkError) {
                // Errors and failures wipe the whole list, even during a load-more, and show the
                // error view rather than keeping the pages already loaded.
                notices.clear();
                adapter.setNewData(notices);
                hideLoading();
                swipe.setRefreshing(false);
                adapter.setEmptyView(ViewUtil.getErrorView(SystemNewsActivity.this,recyclerView));
            }

            @Override
            public void onFailure(String failureCode, String failureMsg) {
                notices.clear();
                adapter.setNewData(notices);
                hideLoading();
                swipe.setRefreshing(false);
                adapter.setEmptyView(ViewUtil.getErrorView(SystemNewsActivity.this,recyclerView));
            }

            @Override
            public void onComplete() {

            }
        });
    }





    public final void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNo makes onSuccess clear the list before adding the fresh first
                // page.
                pageNo = 1;
                loadNotices(1);
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With total 25 and 20 loaded, this requests page 20 / 10 + 1 = 3 and switches to
                // append mode. With 25 of 25 loaded, load-more ends.
                if (notices.size() < total) {
                    pageNo = 2;
                    loadNotices(notices.size() / 10 + 1);
                } else {
                    adapter.loadMoreEnd();

                }
            }
        }, recyclerView);
    }
}
