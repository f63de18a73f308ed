/*
 * Shows a two-column, pull-to-refresh, paged grid of score-priced goods along with the user's
 * score, and turns a purchase dialog's confirm into a two-step order. Pages come from loadGoods
 * into dataList, which the adapter displays; pageNum and totalCount, shared with the refresh and
 * load-more listeners, decide whether a page replaces or extends that list. Buying runs
 * requestOrderDetail, then createOrder with the first goods entry returned, then loadUserInfo(2),
 * which refreshes the score and moves to the order list. The address field, filled by loadAddress
 * on resume or by the picker result, must hold an address before confirm sends anything.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.GoodsBean;
import com.zenlanex.blindbox.bean.GoodsCreateBean;
import com.zenlanex.blindbox.bean.OrderCreateBean;
import com.zenlanex.blindbox.bean.OrderDataBean;
import com.zenlanex.blindbox.bean.ShopBean;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.wridge.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.ShopAdapter;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.PurchaseDialog;
import app.model.AddressModel;
import app.model.OrderCreateModel;
import app.model.OrderDataModel;
import app.model.ShopModel;
import app.model.UserModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */

public class ShopActivity extends BaseActivity {
    /**
     * Filled by ShopActivity_ViewBinding, which throws if any of these three views is missing from
     * the layout.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.tvIntegral)
    public TextView tvIntegral;

    /**
     * Created once in initData; initListeners registers load more on it, so initListeners must run
     * after the adapter exists.
     */
    public ShopAdapter adapter;
    /**
     * Shared by the adapter and both item click handlers, which index it by adapter position;
     * loadGoods clears it or appends to it in place, so the adapter keeps the same instance.
     */
    public List<ShopBean.DataBean> dataList;

    /**
     * Replaced by the picker result, and by loadAddress on every other resume. Null, or a null
     * getAddress(), makes the confirm action refuse to order.
     */
    public AddressListBean address;
    /**
     * Set when the address picker returns an address, so the next onResume keeps it instead of
     * reloading the default one.
     */
    public boolean addressPicked;

    /**
     * The dialog most recently opened from a goods item. onActivityResult and loadAddress write
     * the address text into it, and loadAddress checks it for null because it stays null until the
     * first buy tap.
     */
    public PurchaseDialog buyPopup;


    // 1 时加载成功后清空列表，2 时追加
    public int pageNum = 1;
    /**
     * Total reported by the last successful page; load more compares dataList.size() against it to
     * decide whether another page exists.
     */
    public int totalCount = 0;
    /**
     * Most recent message dialog, held in a field so its own choice callback can dismiss it.
     */
    public MessageDialog dialog;


    @Override
    public int intiLayout() {
        return R.layout.activity_shop;
    }


    /**
     * Sets up the grid and item clicks, registers the refresh and load-more listeners, then
     * fetches the score (action 1, no navigation) and the first page. pageNum starts at 1, so that
     * first page replaces the empty list.
     */
    @Override
    public void initData() {
        dataList = new ArrayList<>();
        StaggeredGridLayoutManager gridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ShopAdapter(R.layout.item_adapter_shop, dataList);
        recyclerView.setAdapter(adapter);




        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        // The detail screen gets the goods id as a string and type 1, the same
                        // extras as the dialog's picture action.
                        startActivity(new Intent(ShopActivity.this, ProductDetailActivity.class)
                                .putExtra("pid", dataList.get(position).getId() + "").putExtra("type", 1));
                        break;
                    case R.id.linear:
                        ShopBean.DataBean bean = dataList.get(position);
                        // Goods with zero or negative stock never open the purchase dialog.
                        if (bean.getStock() <= 0) {
                            showToast("商品库存不足");
                            return;
                        }
                        // Stays empty when no address with street text is known; the dialog still
                        // opens, and confirm will then ask for an address.
                        String strAddress = "";
                        if (address != null && address.getAddress() != null) {
                            strAddress = address.getConsignee() + " " + address.getPhone() + " " + address.getProvince_name()
                                    + address.getCity_name() + address.getArea_name() + address.getAddress();
                        }


                        // Dialog action codes: 4 confirms with the chosen quantity num, 5 opens
                        // the address picker, 6 opens the product detail; any other code does
                        // nothing.
                        buyPopup = new PurchaseDialog(ShopActivity.this, "2", bean.getImage(),
                                bean.getPrice(), bean.getTitle(), bean.getSubtitle(), strAddress,
                                new PurchaseDialog.ActionCallback() {
                                    @Override
                                    public void onAction(int num, int action) {
                                        musicBtnChoseBuy();
                                        switch (action) {
                                            case 4://确定
                                                // Checked again at confirm time because a failed
                                                // loadAddress may have cleared address after the
                                                // dialog opened.
                                                if (address == null || address.getAddress() == null) {
                                                    showToast("请选择收货地址");
                                                    return;
                                                }
                                                buyPopup.dismiss();
                                                // Price and sku id come from the first sku entry
                                                // only, so the goods are always ordered as their
                                                // first sku, in the dialog's quantity.
                                                requestOrderDetail(bean.getId() + "", num + "",
                                                        bean.getScore_goods_sku_price().get(0).getPrice(),
                                                        bean.getScore_goods_sku_price().get(0).getSku_price_id() + "");
                                                break;
                                            case 5://地址

                                                // Request code 1002 must match the check in
                                                // onActivityResult, or the picked address is
                                                // ignored.
                                                startActivityForResult(new Intent(getContext(), AddressListActivity.class)
                                                        .putExtra("type", "1"), 1002);
                                                break;
                                            case 6://图片

                                                startActivity(new Intent(ShopActivity.this, ProductDetailActivity.class)
                                                        .putExtra("pid", bean.getId() + "").putExtra("type", 1));
                                                break;
                                        }
                                    }
                                });
                        buyPopup.show();
                        break;
                }
            }
        });
        initListeners();
        loadUserInfo(1);
        loadGoods(1);
    }

    /**
     * Second step of a purchase, called from requestOrderDetail's success with the first goods
     * entry that request returned, and an empty trade_pwd. It rebuilds that entry as a one-item
     * goods list, signs the request and, on success, calls loadUserInfo(2) so the score refreshes
     * before the screen moves to the order list.
     */
    public void createOrder(String trade_pwd, OrderDataBean.NewGoodsListBean bean) {
        showLoading();


        List<GoodsCreateBean> goodsList = new ArrayList<>();
        GoodsCreateBean createBean = new GoodsCreateBean();
        createBean.setDispatch_type(bean.getDispatch_type());
        createBean.setGoods_id(bean.getGoods_id());
        createBean.setGoods_num("" + bean.getGoods_num());
        createBean.setGoods_price(bean.getGoods_price());
        createBean.setSku_price_id(bean.getSku_price_id());


        goodsList.add(createBean);


        // address is read here, not passed in, so it must still be non-null when the preview
        // request answers.
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("address_id", address.getId());
        baseReq.setKey("coupons_id", "0");
        baseReq.setKey("from", "goods");
        baseReq.setKey("trade_pwd", trade_pwd);
        baseReq.setKey("order_type", "score");
        baseReq.setKey("goods_list", goodsList);
        baseReq.setKey("remark", "");
        baseReq.setKey("sales_model", "4");
        baseReq.setKey("t", System.currentTimeMillis() + "");
        // Keep this key last: it is computed from the request after every other key is set. This
        // request uses getSignDefaultCharset, the others getSign.
        baseReq.setKey("sign", baseReq.getSignDefaultCharset());
        Logger.logStep("创建订单==" + baseReq.getString());

        BaseModel<OrderCreateBean> model = new OrderCreateModel();
        ModelHelper.asModel(model);
        model.params(baseReq)
                .execute(new ApiCallback<OrderCreateBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(String msg, OrderCreateBean bean) {
                        hideLoading();
                        // Action 2 makes loadUserInfo open the order list and finish this screen
                        // once the new score is back.
                        showToast(msg);
                        loadUserInfo(2);
                    }

                    @Override
                    public void onError(String msg, boolean isNetworkError) {
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        dialog = new MessageDialog(ShopActivity.this, msg, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int choice) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        // 拦截所有按键
                        dialog.setOnKeyListener((dialog, keyCode, event) -> true);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Both listeners go through loadGoods; pageNum tells its success callback whether to replace
     * or append.
     */
    public final void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum makes the page-1 result replace the list instead of being
                // appended to it.
                pageNum = 1;
                loadGoods(1);
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging stops once the loaded count reaches the reported total; with 30 of 30
                // loaded, load more ends.
                if (dataList.size() < totalCount) {
                    // pageNum stays 2 until the next pull-to-refresh, so every later page is
                    // appended.
                    pageNum = 2;
                    // The page index assumes ten items per page: with 20 loaded and a total of 35,
                    // it requests page 20 / 10 + 1 = 3.
                    loadGoods(dataList.size() / 10 + 1);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

    }

    /**
     * Only a successful result for the address picker is handled; a cancelled result or any other
     * request code leaves address as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1002) {
            if (data != null && data.getExtras() != null) {
                // The picked address arrives as the serializable extra "bean".
                address = (AddressListBean) data.getExtras().getSerializable("bean");
                if (address != null) {
                    // onActivityResult runs before onResume on return, so this flag stops the
                    // following onResume from overwriting the picked address with a reload.
                    addressPicked = true;
                    String strAddress = address.getConsignee() + " " + address.getPhone() + " " + address.getProvince_name()
                            + address.getCity_name() + address.getArea_name() + address.getAddress();
                    // buyPopup is non-null here because the picker is launched only from its
                    // address action.
                    buyPopup.setAddress(strAddress);

                } else {
                    showToast("选择地址失败，请重新选择");

                }

            } else {
                showToast("选择地址失败，请重新选择");

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, except right after the picker returned an address,
        // which it would replace. A failed load clears address, and confirming then asks for an
        // address.
        if (!addressPicked)
            loadAddress();
        addressPicked = false;
    }

    /**
     * The order link opens the order list with the same extras that loadUserInfo(2) uses after a
     * purchase.
     */
    @OnClick({R.id.back, R.id.tvOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvOrder:
                startActivity(new Intent(ShopActivity.this, MyOrderActivity.class)
                        .putExtra("mid", 2).putExtra("type", "all"));

                break;

        }
    }


    /**
     * Sends a request signed over the timestamp alone. On success address is replaced by the
     * server's answer; on error or failure it becomes null. An open purchase dialog gets the
     * matching text, or an empty string.
     */
    public void loadAddress() {

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());

        BaseModel<AddressListBean> model = new AddressModel();
        ModelHelper.asModel(model);
        model.params(baseReq)
                .execute(new ApiCallback<AddressListBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(String msg, AddressListBean bean) {
                        address = bean;
                        if (buyPopup != null) {

                            String str = "";
                            // An address without street text shows as empty, the same test that
                            // confirm uses to refuse ordering.
                            if (address.getAddress() != null) {
                                str = address.getConsignee() + " " + address.getPhone() + " " + address.getProvince_name()
                                        + address.getCity_name() + address.getArea_name() + address.getAddress();
                            }


                            if (buyPopup != null) {
                                buyPopup.setAddress(str);
                            }

                        }

                    }

                    @Override
                    public void onError(String msg, boolean isNetworkError) {
                        address = null;
                        if (buyPopup != null) {
                            buyPopup.setAddress("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        address = null;
                        if (buyPopup != null) {
                            buyPopup.setAddress("");
                        }

                    }
                });


    }


    /**
     * First step of a purchase: asks the server to price the single goods line, then hands the
     * first goods entry of the answer to createOrder. Errors and failures both end in a message
     * dialog, and then nothing is ordered.
     */
    public void requestOrderDetail(String goodsId, String goodsNum, String goods_price, String sku_price_id) {
        showLoading();

        List<GoodsBean> goodsList = new ArrayList<>();
        GoodsBean bean = new GoodsBean();
        bean.setGoods_id(goodsId);
        bean.setGoods_num(goodsNum);
        bean.setGoods_price(goods_price);
        bean.setSku_price_id(sku_price_id);
        goodsList.add(bean);


        BaseReq baseReq = new BaseReq();
        // The confirm action checks address before it calls this method.
        baseReq.setKey("address_id", address.getId() + "");
        baseReq.setKey("buy_type", "alone");
        baseReq.setKey("coupons_id", "0");
        baseReq.setKey("from", "goods");
        baseReq.setKey("goods_list", goodsList);
        baseReq.setKey("groupon_id", "0");
        baseReq.setKey("order_type", "score");
        baseReq.setKey("sales_model", "4");
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        Logger.logStep("订单详情==" + baseReq.getString());

        BaseModel<OrderDataBean> model = new OrderDataModel();
        ModelHelper.asModel(model);
        model.params(baseReq)
                .execute(new ApiCallback<OrderDataBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(String msg, OrderDataBean bean) {
                        hideLoading();
                        // Only the first entry of new_goods_list is ordered, and the trade
                        // password is sent empty.
                        createOrder("", bean.getNew_goods_list().get(0));


                    }

                    @Override
                    public void onError(String msg, boolean isNetworkError) {
                        hideLoading();
                        // onError and onFailure both show the message in a dialog.
                        // Both dialogs consume every key.
                        dialog = new MessageDialog(ShopActivity.this, msg, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int choice) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        // 拦截所有按键
                        dialog.setOnKeyListener((dialog, keyCode, event) -> true);


                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        dialog = new MessageDialog(ShopActivity.this, msg, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int choice) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        // 拦截所有按键
                        dialog.setOnKeyListener((dialog, keyCode, event) -> true);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * page is the server's page index; pageNum decides only whether the result replaces or extends
     * dataList.
     */
    public void loadGoods(int page) {

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("page", page + "");
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        Logger.logStep("获取积分商品==" + baseReq.getString());

        BaseModel<ShopBean> model = new ShopModel();
        ModelHelper.asModel(model);
        model.params(baseReq)
                .execute(new ApiCallback<ShopBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(String msg, ShopBean bean) {
                        hideLoading();
                        swipe.setRefreshing(false);
                        // A page requested by initData or by refresh replaces the list; with
                        // pageNum 2 the new items are appended.
                        if (pageNum == 1) {
                            dataList.clear();
                        }

                        // Updated on every page, so load more always compares against the latest
                        // total.
                        totalCount = bean.getTotal();


                        dataList.addAll(bean.getData());

                        if (dataList.size() > 0) {
                            adapter.setNewData(dataList);

                        } else {
                            // An empty result still resets the adapter, then shows the error view
                            // as the empty placeholder.
                            adapter.setNewData(dataList);
                            adapter.setEmptyView(ViewUtil.getErrorView(ShopActivity.this, recyclerView));
                        }
                    }

                    @Override
                    public void onError(String msg, boolean isNetworkError) {
                        // Any failed page, even a load-more page, empties the whole list and shows
                        // the error view, and the refresh spinner is stopped.
                        dataList.clear();
                        adapter.setNewData(dataList);
                        hideLoading();
                        swipe.setRefreshing(false);
                        adapter.setEmptyView(ViewUtil.getErrorView(ShopActivity.this, recyclerView));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dataList.clear();
                        adapter.setNewData(dataList);
                        hideLoading();
                        swipe.setRefreshing(false);
                        adapter.setEmptyView(ViewUtil.getErrorView(ShopActivity.this, recyclerView));
                    }
                });


    }

    /**
     * Fetches the user, saves it to the session and shows its score. Action 1 only updates the
     * screen; action 2, used after an order is created, then opens the order list and finishes
     * this activity.
     */
    public void loadUserInfo(int action) {
        showLoading();

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("version", NetworkUtils.getVersionName(getApplicationContext()));
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<UserBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String msg, UserBean bean) {
                hideLoading();
                UserSession.saveUser(ShopActivity.this, bean);
                tvIntegral.setText(bean.getScore());
                if (action == 2) {
                    startActivity(new Intent(ShopActivity.this, MyOrderActivity.class)
                            .putExtra("mid", 2).putExtra("type", "all"));
                    finish();
                }
            }

            @Override
            public void onComplete() {
                // Hides the loading view on completion too, as well as in each result callback.
                hideLoading();
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
            }
        });


    }


}
