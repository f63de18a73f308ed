/*
 * Shows the score wallet bills as a paged list with pull to refresh. initData builds the shared
 * bills list and the adapter, attaches the listeners and loads page 1. loadBills sends a signed
 * request for one page of 10 rows, and its callbacks merge the reply into bills and refresh the
 * adapter. Swipe refresh and a return from hidden both restart at page 1. Load more asks for the
 * next page until the loaded count reaches total, and the fields page and total are shared between
 * the listeners and the callbacks.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseFragment;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BillBean;
import com.zenlanex.blindbox.wridge.ViewUtil;

import app.main.core.adapter.BillAdapter;
import app.model.BillModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;

    /**
     * Backing list given to the adapter; the callbacks clear and fill this same list, then hand it
     * back through setNewData.
     */
    public List<BillBean.DataBean> bills;
    public BillAdapter adapter;

    /**
     * 1 for a first-page load, 2 for a load more. The replies go by the page passed to loadBills:
     * page 1 replaces the list, any other page appends.
     */
    public int page = 1;
    /**
     * Row count from the last successful reply. Load more ends once bills holds this many rows, so
     * while it is still 0 any load more request just ends.
     */
    public int total = 0;

    @Override
    public int intiLayout() {
        return R.layout.fragment_integral_detail;
    }

    @Override
    public void initData() {

        bills = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is built over bills itself, so rows are changed on that list.
        adapter = new BillAdapter(R.layout.item_bill, bills);
        recyclerView.setAdapter(adapter);
        // Listeners are attached only after the adapter exists, since load more is registered on
        // the adapter.
        initListeners();

        loadBills(1);
    }

    @Override
    public void loadLazyData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.logStep("hidden=" + String.valueOf(hidden));
        // Each time the fragment is shown again, it goes back to page 1 with the loading
        // indicator, so the list is reloaded rather than extended.
        if (!hidden) {
            page = 1;
            showLoading();
            loadBills(1);
        }
    }

    /**
     * Requests one page of 10 score bills. The page argument, not the field, decides in the
     * replies whether rows are replaced or appended. With no network it stops every indicator and
     * ends load more without sending anything.
     */
    public void loadBills(int page) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络连接不存在");
            hideLoading();
            swipe.setRefreshing(false);
            adapter.loadMoreEnd();
            return;
        }

        BaseReq req = new BaseReq();
        req.setKey("wallet_type", "score");
        req.setKey("page", "" + page);
        req.setKey("limit", "" + 10);
        // t carries the current time in milliseconds; sign is read only after page, limit and t
        // are set.
        req.setKey("t", "" + System.currentTimeMillis());
        req.setKey("sign", req.getSign());

        BaseModel<BillBean> model = new BillModel();
        ModelHelper.asModel(model);
        model.params(req)
                .execute(new ApiCallback<BillBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String msg, BillBean bill) {
                        // The loading indicator is dismissed before the view check, so it is
                        // hidden even when the reply arrives after the view is gone.
                        hideLoading();
                        // The view may be gone by the time the reply comes.
                        if (getView() == null) {
                            return;
                        }
                        swipe.setRefreshing(false);

                        // Page 1 clears the old rows first; a further page is appended.
                        if (page == 1) {
                            bills.clear();
                        }
                        // total is taken from every successful page, so a changed server count
                        // moves the load-more limit.
                        total = bill.getTotal();
                        bills.addAll(bill.getData());
                        // Both branches hand the list to the adapter; an empty result also sets
                        // the error view as the adapter's empty view.
                        if (bills.size() > 0) {
                            adapter.setNewData(bills);
                        } else {
                            adapter.setNewData(bills);
                            adapter.setEmptyView(ViewUtil.getErrorView(getActivity(), recyclerView));
                        }
                    }

                    @Override
                    public void onError(String msg, boolean isNetworkError) {
                        if (getView() == null) {
                            hideLoading();
                            return;
                        }
                        // A failed first page drops the rows and shows the error view; a failed
                        // further page keeps the rows already shown and ends load more until a
                        // refresh.
                        if (page == 1) {
                            bills.clear();
                            adapter.setNewData(bills);
                        } else {
                            adapter.loadMoreEnd();
                        }
                        hideLoading();
                        swipe.setRefreshing(false);
                        adapter.setEmptyView(ViewUtil.getErrorView(getActivity(), recyclerView));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (getView() == null) {
                            hideLoading();
                            return;
                        }
                        // A failed first page drops the rows and shows the error view; a failed
                        // further page keeps the rows already shown and ends load more until a
                        // refresh.
                        if (page == 1) {
                            bills.clear();
                            adapter.setNewData(bills);
                        } else {
                            adapter.loadMoreEnd();
                        }
                        hideLoading();
                        swipe.setRefreshing(false);
                        adapter.setEmptyView(ViewUtil.getErrorView(getActivity(), recyclerView));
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
                // Pull to refresh reloads from page 1, and the reply to page 1 clears the old
                // rows.
                page = 1;
                loadBills(1);
            }
        });
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While fewer rows than total are held, the next page is requested. For example,
                // 20 rows of a total of 35 gives 20 / 10 + 1 = page 3.
                if (bills.size() < total) {
                    page = 2;
                    // next page number follows from the count already loaded, 10 per page
                    loadBills(bills.size() / 10 + 1);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }
}
