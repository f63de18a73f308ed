/*
 * Shows the user's orders as a paged list under four status tabs, fetching ten at a time with the
 * sales model and tab type given at creation. onCreateView reads those arguments and calls
 * initData, which wires the tabs, swipe refresh, load-more and per-row buttons; each of these ends
 * in loadOrders, which fills or extends the orderList shared with the adapter. The first load is
 * lazy: prepareFetchData runs it only once the fragment is both visible and has its view, and
 * onDestroyView clears the flag so a rebuilt view loads again. Opening a box and confirming
 * receipt each send their own request and then reload page one.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseLoadingFragment;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.MyOrderStatusBean;
import com.zenlanex.blindbox.bean.OpenBoxBean;
import com.zenlanex.blindbox.bean.OrderListBean;
import com.zenlanex.blindbox.ui.activity.OrderDetailActivity;
import com.zenlanex.blindbox.ui.activity.ReleasedDetailActivity;
import com.zenlanex.blindbox.ui.activity.WebViewActivity;
import com.zenlanex.blindbox.wridge.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.OrderListAdapter;
import app.adapter.MyOrderStatusAdapter;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.PrizeDialog;
import app.model.OpenBoxModel;
import app.model.OrderConfirmModel;
import app.model.OrderListModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseLoadingFragment {
    public View rootView;
    public Unbinder unbinder;

    /**
     * Sent as sales_model with every order-list request; onCreateView replaces it with the
     * "intentType" argument.
     */
    public String salesModel = "";
    /**
     * Type of the selected tab, sent as type; first taken from the "type" argument, then changed
     * by tab clicks.
     */
    public String statusType = "all";


    @BindView(R.id.rv_status)
    public RecyclerView rvStatus;
    /**
     * Tab entries in display order; the one whose type equals statusType carries the selection
     * flag.
     */
    public List<MyOrderStatusBean> statusList;
    public MyOrderStatusAdapter statusAdapter;


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    /**
     * Backing list handed to orderAdapter, so changing it and calling setNewData updates the rows;
     * null after onDestroyView until initData builds a new one.
     */
    public List<OrderListBean.DataBean> orderList;
    public OrderListAdapter orderAdapter;

    /**
     * 1 for a first-page load, 2 for a load-more. Whether a response replaces the list (page 1) or
     * appends to it (any other page) goes by the page passed to loadOrders.
     */
    public int pageNum = 1;
    /**
     * Total order count from the last successful response; load-more stops once orderList reaches
     * it.
     */
    public int total = 0;

    /**
     * Set in onActivityCreated and not reset here, so later visibility changes alone decide
     * whether prepareFetchData loads.
     */
    public boolean viewCreated;
    /**
     * Reset by onDestroyView, so the lazy load runs once per view.
     */
    public boolean dataFetched = false;
    /**
     * Last value passed to setUserVisibleHint; one of the three conditions in prepareFetchData.
     */
    public boolean isVisibleToUser;


    /**
     * Stores both values as arguments, which onCreateView reads back into salesModel and
     * statusType.
     */
    public static MyOrderFragment newInstance(String intentType, String type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString("intentType", intentType);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the tab strip and the order list on the freshly bound views; onCreateView calls it on
     * every view creation, so adapters and listeners are rebuilt each time.
     */
    public void initData() {
        statusList = new ArrayList<>();
        statusList.add(new MyOrderStatusBean("全部", false, "all"));
        statusList.add(new MyOrderStatusBean("待发货", false, "nosend"));
        statusList.add(new MyOrderStatusBean("待收货", false, "noget"));
        statusList.add(new MyOrderStatusBean("已完成", false, "nocomment"));
        // Marks the tab matching statusType; if the argument matches none of the four types, no
        // tab starts selected.
        for (int i = 0; i < statusList.size(); i++) {
            if (statusList.get(i).getType().equals(statusType)) {
                statusList.get(i).setSelect(true);
            }
        }
        // Four columns, so all four tabs sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvStatus.setLayoutManager(gridLayoutManager);
        statusAdapter = new MyOrderStatusAdapter(R.layout.rv_special_item, statusList);
        rvStatus.setAdapter(statusAdapter);
        statusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear:
                        // Tapping the tab already selected does nothing and sends no request.
                        if (statusList.get(position).isSelect()) return;
                        for (int i = 0; i < statusList.size(); i++) {
                            if (i == position) {
                                statusList.get(i).setSelect(true);
                                statusType = statusList.get(i).getType();
                            } else {
                                statusList.get(i).setSelect(false);
                            }
                        }
                        // Passes the same list back so the adapter redraws the changed selection
                        // flags.
                        statusAdapter.setNewData(statusList);
                        // Shows the loading view, which the response callbacks hide again.
                        showLoading();
                        pageNum = 1;
                        loadOrders(pageNum);
                        break;
                }
            }
        });
        // Starts empty; rows appear only when a loadOrders response arrives.
        orderList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        orderAdapter = new OrderListAdapter(R.layout.rv_orderlist_item, orderList);
        recyclerView.setAdapter(orderAdapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page one, so the response replaces the list.
                pageNum = 1;
                loadOrders(pageNum);
            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 10 orders per page; request the page following the ones already loaded
                if (orderList.size() < total) {
                    pageNum = 2;
                    // The next page follows from the count already loaded: with 20 orders shown
                    // and total 35, 20 / 10 + 1 asks for page 3.
                    loadOrders(orderList.size() / 10 + 1);
                } else {
                    // Everything reported by total is already shown, so the footer switches to its
                    // end state.
                    orderAdapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.order_detail://订单详情
                        // Both detail screens get the order id as a string extra under "id".
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id", orderList.get(position).getId() + ""));
                        break;
                    case R.id.the_looks://查看物流
                        WebViewActivity.start(getActivity(),orderList.get(position).getExpress_info().getExpress_url(), "查看物流");
                        break;
                    case R.id.copy://复制
                        // Any exception while reaching the clipboard is caught and reported as a
                        // failed copy instead of escaping the click handler.
                        try {
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("lable", orderList.get(position).getOrder_sn()));
                            showToast("复制成功");
                        } catch (Exception e) {
                            showToast("复制失败");
                        }
                        break;
                    case R.id.released_detail://查看发布详情
                        startActivity(new Intent(getActivity(), ReleasedDetailActivity.class).putExtra("id", orderList.get(position).getId() + ""));
                        break;
                    case R.id.open_box://开箱
                        openBox(orderList.get(position).getId() + "");
                        break;
                    case R.id.btn_receive: //确认收货
                        new MessageDialog(getActivity(), "是否确认收货", new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int choice) {
                                // Only choice 0 sends the confirmation; any other choice just
                                // closes the dialog.
                                if (choice == 0) {
                                    confirmReceipt(orderList.get(position).getId());
                                }
                            }
                        }).show();
                        break;
                }
            }
        });

    }


    /**
     * First load of the list: shows the loading view and asks for page one.
     */
    public void loadLazyData() {
        showLoading();
        pageNum = 1;
        loadOrders(pageNum);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        prepareFetchData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in rootView and reused when the fragment builds its view
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_order, container, false);
        }
        // A reused view may still be attached to an earlier container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding happens on each call because onDestroyView unbinds, which nulls the view fields.
        unbinder = ButterKnife.bind(this, rootView);

        // Arguments set by newInstance; both values feed every loadOrders request.
        salesModel = getArguments().getString("intentType");
        statusType = getArguments().getString("type");
        initData();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (orderList != null) {
            orderList.clear();
            orderList = null;
        }

        if (orderAdapter != null) {
            orderAdapter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The next view builds a new, empty list, so it loads again.
        dataFetched = false;
    }

    //提前加载
    public void prepareFetchData() {
        // Loads only when visible, with a view, and not yet loaded for this view; whichever of
        // setUserVisibleHint and onActivityCreated comes last triggers it.
        if (isVisibleToUser && viewCreated && !dataFetched) {
            loadLazyData();
            dataFetched = true;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;


        if (getUserVisibleHint()) {
            prepareFetchData();
        }


    }


    /**
     * Asks the server to open the box for the given id, shows the result in a prize dialog, and
     * reloads page one when that dialog reports a choice.
     */
    public void openBox(String drawIds) {
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("draw_ids", drawIds);
        // The timestamp goes in before the sign, so the sign is computed once every other key is
        // set.
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());

        BaseModel<OpenBoxBean> openBoxBeanBaseModel = new OpenBoxModel();
        ModelHelper.asModel(openBoxBeanBaseModel);
        openBoxBeanBaseModel.params(baseReq)
                .execute(new ApiCallback<OpenBoxBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String message, OpenBoxBean bean) {
                        hideLoading();
                        // The view may be gone by the time the reply comes.
                        if (getView() == null) {
                            return;
                        }
                        // The dialog gets the response data and the view's context; whatever
                        // choice it reports, the list restarts from page one.
                        PrizeDialog prizeDialog = new PrizeDialog(getView().getContext(), bean.getData(), new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int choice) {
                                pageNum = 1;
                                loadOrders(pageNum);
                            }
                        });
                        prizeDialog.show();
                    }

                    @Override
                    public void onError(String message, boolean isNetworkError) {
                        hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden on every outcome, including this completion callback.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    //获取订单列表
    public void loadOrders(int pageNum) {
        // With no connection, nothing is sent and the loading indicators are stopped here.
        if (!NetworkUtils.isConnected(getContext())) {
            showToast("网络连接不存在");
            hideLoading();
            swipe.setRefreshing(false);
            // Also ends the load-more footer, which would otherwise keep showing its progress
            // state.
            orderAdapter.loadMoreEnd();
            return;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("page", pageNum + "");
        // Fixed page size; the load-more page arithmetic in initData divides by the same 10.
        baseReq.setKey("limit", "10");
        baseReq.setKey("sales_model", salesModel);
        baseReq.setKey("type", statusType);
        baseReq.setKey("t", System.currentTimeMillis() + "");
        // Set last, after page, limit, sales_model, type and t are all in place.
        baseReq.setKey("sign", baseReq.getSign());
        // Logs the request string before it is sent.
        Logger.logStep("获取订单列表==" + baseReq.getString());
        BaseModel<OrderListBean> orderListModel = new OrderListModel();
        ModelHelper.asModel(orderListModel);
        orderListModel.params(baseReq)
                .execute(new ApiCallback<OrderListBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String message, OrderListBean bean) {
                        hideLoading();
                        // The view, and with it the list, may be gone by the time the reply comes.
                        if (getView() == null) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        // Goes by the page requested: page 1 replaces the list.
                        if (pageNum == 1) {
                            orderList.clear();
                        }
                        // total is taken from each successful response, so load-more uses the
                        // newest count.
                        total = bean.getTotal();
                        orderList.addAll(bean.getData());
                        // Both branches set the same list; an empty result additionally attaches
                        // the error view as the adapter's empty view.
                        if (orderList.size() > 0) {
                            orderAdapter.setNewData(orderList);
                        } else {
                            orderAdapter.setNewData(orderList);
                            orderAdapter.setEmptyView(ViewUtil.getErrorView(MyOrderFragment.this.getActivity(), recyclerView));
                        }

                    }

                    @Override
                    public void onError(String message, boolean isNetworkError) {
                        // Without a view only the loading state is cleared; the list and adapter
                        // may already be null.
                        if (getView() == null) {
                            hideLoading();
                            return;
                        }
                        // A failed first page clears the list and shows the error view; a failed
                        // further page keeps the orders already shown and ends load-more until a
                        // refresh.
                        if (pageNum == 1) {
                            orderList.clear();
                            orderAdapter.setNewData(orderList);
                        } else {
                            orderAdapter.loadMoreEnd();
                        }
                        hideLoading();
                        swipe.setRefreshing(false);
                        // The empty view only shows when the list has no rows, so after a failed
                        // further page the existing orders stay visible.
                        orderAdapter.setEmptyView(ViewUtil.getErrorView(MyOrderFragment.this.getActivity(), recyclerView));
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (getView() == null) {
                            hideLoading();
                            return;
                        }
                        // A failed first page clears the list and shows the error view; a failed
                        // further page keeps the orders already shown and ends load-more until a
                        // refresh.
                        if (pageNum == 1) {
                            orderList.clear();
                            orderAdapter.setNewData(orderList);
                        } else {
                            orderAdapter.loadMoreEnd();
                        }
                        hideLoading();
                        swipe.setRefreshing(false);
                        orderAdapter.setEmptyView(ViewUtil.getErrorView(MyOrderFragment.this.getActivity(), recyclerView));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 修改订单状态
    public void confirmReceipt(int id) {
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("id", id + "");
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel baseModel = new OrderConfirmModel();
        ModelHelper.asModel(baseModel);
        // Raw BaseModel, so the callback's String data type is not checked against the model here.
        baseModel.params(baseReq).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, String data) {
                hideLoading();
                showToast(message);
                // Page one is reloaded so the order moves out of its current tab's list.
                pageNum = 1;
                loadOrders(pageNum);
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }


}
