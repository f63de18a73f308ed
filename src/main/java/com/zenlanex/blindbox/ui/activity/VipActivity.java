/*
 * Lets the user pick one VIP goods entry and buy it through a two-step order request. initData
 * loads the VIP list into two adapters that share one list. The throttled action button checks the
 * network, real-name status, selection and agreement before it opens a PurchaseDialog. In the
 * dialog, module 4 calls buyAlone, whose first returned goods line feeds createOrder, which opens
 * the order page; module 5 opens the address picker, whose result arrives in onActivityResult.
 * onResume refreshes the user and the default address, and both the dialog text and the order
 * requests read the shared address field.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.bean.VipBean;
import com.zenlanex.blindbox.wridge.MyClickSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.common.core.adapter.VipAdapter;
import app.common.core.adapter.VipGoodsAdapter;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.AgreementDialog;
import app.dialog.PurchaseDialog;
import app.common.core.model.CreateOrderModel;
import app.model.OrderDataModel;
import app.model.VipListModel;
import app.model.AddressModel;
import app.util2.Logger;
import app.util2.ViewClicks;
import app.util2.UserSession;
import app.util2.NetworkUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipActivity extends BaseActivity {
    @BindView(R.id.rv_vip)
    public RecyclerView rvVip;
    @BindView(R.id.rv_vip_goods)
    public RecyclerView rvVipGoods;
    @BindView(R.id.img_check)
    public ImageView imgCheck;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.rly_check)
    public RelativeLayout rlyCheck;
    @BindView(R.id.rly_action)
    public RelativeLayout rlyAction;
    /**
     * One list instance backs both adapters; each entry's select flag marks the chosen goods, and
     * the goods click handler leaves only the tapped entry selected.
     */
    public List<VipBean> vipList;
    public VipAdapter vipAdapter;
    public VipGoodsAdapter goodsAdapter;
    /**
     * Flipped by the rly_check click; while false the purchase flow stops before any dialog opens.
     */
    public boolean agreeChecked = false;
    /**
     * Filled by the action handler from vipList and read later by the dialog callback, so it is
     * the entry that was selected when the dialog opened.
     */
    public VipBean selectedVip = null;
    /**
     * Reloaded in onResume, which runs before any click can reach the action handler, so the
     * is_real check sees a loaded value.
     */
    public UserBean user;
    /**
     * Null after a failed default-address load; an address whose getAddress is null is treated the
     * same as none by the purchase checks.
     */
    public AddressListBean address;
    /**
     * Set when the address picker returns an address, so the next onResume keeps it instead of
     * reloading the default one.
     */
    public boolean addressPicked;
    /**
     * Null until the first purchase tap, then replaced on each tap; loadAddress and
     * onActivityResult push new address text into it.
     */
    public PurchaseDialog payDialog;

    public MessageDialog tipDialog;
    /**
     * Count reported by the purchase dialog's callback before it dispatches on the module code.
     */
    public int quantity;

    @Override
    public int intiLayout() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {
        vipList = new ArrayList<>();
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        rvVip.setLayoutManager(manager1);
        // Both adapters are built on the same vipList, so the vertical list and the horizontal
        // goods strip always hold the same entries.
        vipAdapter = new VipAdapter(R.layout.item_vip, vipList);
        rvVip.setAdapter(vipAdapter);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        rvVipGoods.setLayoutManager(manager2);
        goodsAdapter = new VipGoodsAdapter(R.layout.item_vip_goods, vipList);
        rvVipGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already-selected entry does nothing; otherwise the loop clears every
                // flag but the tapped one. Example: with A selected among A, B, C, tapping
                // position 2 clears A and B, selects C, and only the goods strip is redrawn.
                if (view.getId()==R.id.ll_item){
                    if (vipList.get(position).isSelect()){
                        return;
                    }
                    for (int i = 0; i < vipList.size(); i++) {
                        if (i==position){
                            vipList.get(i).setSelect(true);
                        }else {
                            vipList.get(i).setSelect(false);
                        }
                    }
                    goodsAdapter.setNewData(vipList);
                }
            }
        });
        rvVip.setNestedScrollingEnabled(false);
        rvVipGoods.setNestedScrollingEnabled(false);
        loadVipList();
        // The link text is passed as a regex; 《, 》 and the letters carry no regex meaning, so it
        // matches literally once and opens the agreement page with type vip_rule.
        setLinkSpan(tvRule, "我已知悉并遵守《VIP协议》", "《VIP协议》", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", "vip_rule"));
            }
        });
        // Checks run in a fixed order (network, real-name, selection, agreement) and the first
        // failure returns with a toast or dialog, so the purchase dialog only opens when all pass.
        ViewClicks.throttleClicks(new ViewClicks.ClickConsumer<View>() {
            @Override
            public void accept(View view){
                if(view.getId()==R.id.rly_action){
                    if (!NetworkUtils.isNetworkAvailable(VipActivity.this)) {
                        showToast("网络连接不存在");
                        return;
                    }
                    // An unverified user gets the agreement dialog instead; choice 0 opens the
                    // real-name screen, and the user reloaded in onResume afterwards carries the
                    // new status.
                    if (!user.isIs_real()) {
                        new AgreementDialog(getContext(), new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int which) {
                                if (which == 0) {//实名认证
                                    startActivity(new Intent(VipActivity.this, UserPerfectActivity1.class)
                                            .putExtra("type", "add"));
                                }
                            }
                        }).show();
                        return;
                    }
                    // The loop does not break, so the last selected entry wins; when nothing is
                    // selected selectedVip keeps any earlier value but the return below stops the
                    // flow.
                    boolean isSelected = false;
                    for (int i = 0; i < vipList.size(); i++) {
                        if (vipList.get(i).isSelect()){
                            isSelected = true;
                            selectedVip = vipList.get(i);
                        }
                    }
                    if (!isSelected){
                        showToast("请选择要购买的商品");
                        return;
                    }
                    if (!agreeChecked) {
                        showToast("请勾选并同意《VIP协议》后购买");
                        return;
                    }
                    // Stays empty when there is no usable address, so the dialog opens with a
                    // blank address line.
                    String content = "";
                    if (address == null || address.getAddress() == null) {

                    } else {
                        content = address.getConsignee() + " " + address.getPhone() + " "
                                + address.getProvince_name() + address.getCity_name() + address.getArea_name() + address.getAddress();
                    }
                    payDialog = new PurchaseDialog(VipActivity.this, "3", null, selectedVip.getGoods_image(), selectedVip.getGoods_price(),
                            selectedVip.getGoods_title(), selectedVip.getMess(), content, new PurchaseDialog.ActionCallback() {
                        @Override
                        public void onAction(int num, int module) {
                            quantity = num;
                            musicBtnChoseBuy();
                            // Module 4 buys, 5 opens the address list with request code 1002
                            // handled in onActivityResult, and 6 opens the product detail page;
                            // other codes are ignored.
                            switch (module) {
                                case 4:
                                    // Checked again here because the address can change or be
                                    // cleared by loadAddress while the dialog is open, and
                                    // buyAlone reads address.getId() without a null check.
                                    if (address == null || address.getAddress() == null) {
                                        showToast("请选择收货地址");
                                        return;
                                    }
                                    payDialog.dismiss();
                                    buyAlone(selectedVip.getGoods_id() + "", selectedVip.getId(), selectedVip.getGoods_price() + "",selectedVip.getSku_price_id()+"");
                                    break;
                                case 5:
                                    startActivityForResult(new Intent(getContext(), AddressListActivity.class)
                                            .putExtra("type", "1"), 1002);
                                    break;
                                case 6://点击详情
                                    startActivity(new Intent(VipActivity.this, ProductDetailActivity.class)
                                            .putExtra("pid", selectedVip.getGoods_id() + "")
                                            .putExtra("type", 2));
                                    break;
                                default:
                                    break;

                            }
                        }
                    });
                    payDialog.show();
                }
            }
        }, rlyAction);
    }


    /**
     * First step of the purchase: posts one goods line with quantity 1 and the buy settings to the
     * order-data endpoint, and on success hands modelId and the first returned goods line to
     * createOrder. The loading indicator stays up across both requests; createOrder hides it.
     * Needs a non-null address.
     */
    public void buyAlone(String goodsId, String modelId, String price,String skuid) {
        showLoading();
        List<GoodsBean> goodsList = new ArrayList<>();
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setGoods_id(goodsId);
        goodsBean.setGoods_num("1");
        goodsBean.setGoods_price(price);
        goodsBean.setSku_price_id(skuid);

        goodsList.add(goodsBean);
        BaseReq req = new BaseReq();
        req.setKey("address_id", address.getId() + "");
        req.setKey("buy_type", "alone");
        req.setKey("coupons_id", "0");
        req.setKey("from", "goods");
        req.setKey("goods_list", goodsList);
        req.setKey("groupon_id", "0");
        req.setKey("order_type", "goods");
        req.setKey("sales_model", "2");
        req.setKey("model_id", modelId);
        // The sign key is set after every other key, the timestamp t included.
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        Logger.log("订单详情==" + req.getString());
        BaseModel<OrderDataBean> model = new OrderDataModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<OrderDataBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, OrderDataBean data) {
                // The server's goods line, not the local one, is passed on; an empty
                // new_goods_list throws here.
                createOrder(modelId, data.getNew_goods_list().get(0));
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                // Errors and failures both show the server message in a dialog whose choices just
                // dismiss it.
                tipDialog = new MessageDialog(VipActivity.this, msg, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                // Returning true consumes every key event, so the back key cannot close the
                // dialog; only its buttons can.
                tipDialog.setOnKeyListener((dialog, keyCode, event) -> true);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                tipDialog = new MessageDialog(VipActivity.this, msg, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                tipDialog.setOnKeyListener((dialog, keyCode, event) -> true);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Second step: rebuilds the goods line from the values the server returned in buyAlone
     * (dispatch type, count, price, sku), posts the order, and on success opens the order page
     * with the returned id, order number and expiry time.
     */
    public void createOrder(String modelId, OrderDataBean.NewGoodsListBean goodsBean) {
        List<GoodsCreateBean> goodsList = new ArrayList<>();
        GoodsCreateBean createBean = new GoodsCreateBean();
        createBean.setDispatch_type(goodsBean.getDispatch_type());
        createBean.setGoods_id(goodsBean.getGoods_id());
        createBean.setGoods_num(goodsBean.getGoods_num() + "");
        createBean.setGoods_price(goodsBean.getGoods_price());
        createBean.setSku_price_id(goodsBean.getSku_price_id());
        goodsList.add(createBean);
        BaseReq req = new BaseReq();
        req.setKey("address_id", address.getId() + "");
        req.setKey("coupons_id", "0");
        req.setKey("from", "goods");
        req.setKey("order_type", "goods");
        req.setKey("goods_list", goodsList);
        req.setKey("remark", "");
        req.setKey("sales_model", "2");
        req.setKey("model_id", modelId);
        req.setKey("t", System.currentTimeMillis() + "");
        // This endpoint is signed with getSignDefaultCharset, while the other requests here use
        // getSign.
        req.setKey("sign", req.getSignDefaultCharset());
        Logger.log("创建订单==" + req.getString());
        BaseModel<OrderCreateBean> model = new CreateOrderModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<OrderCreateBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, OrderCreateBean data) {
                hideLoading();
                Logger.log("onSuccess");
                Intent intent = new Intent(VipActivity.this, PlaceOrderaActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("order_id", data.getId() + "");
                intent.putExtra("order_sn", data.getOrder_sn());
                // getExt_arr must be non-null in the response, or this line throws before the
                // order page opens.
                intent.putExtra("expired_time", data.getExt_arr().getExpired_time() + "");
                startActivity(intent);
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                // Unlike buyAlone, an error here only shows a toast; a failure still gets a dialog
                // the back key cannot close.
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                tipDialog = new MessageDialog(VipActivity.this, msg, "隐藏", "确定", new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                tipDialog.setOnKeyListener((dialog, keyCode, event) -> true);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's result (request 1002) is handled. A valid bean sets
        // addressPicked so the onResume that follows does not replace it with the default address.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            if (data != null && data.getExtras() != null) {
                address = (AddressListBean) data.getExtras().getSerializable("bean");
                if (address != null) {
                    addressPicked = true;
                    String content = address.getConsignee() + " " + address.getPhone() + " "
                            + address.getProvince_name() + address.getCity_name() + address.getArea_name() + address.getAddress();
                    // The picker is only launched from the dialog's module 5, so payDialog has
                    // already been built when a result arrives.
                    payDialog.setAddress(content);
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
        // Reloaded on every return, so changes made on the real-name and address screens reach the
        // purchase checks. The address is not, right after the picker returned one, which the
        // default address would replace.
        user = UserSession.getUser(this);
        // Reset right after use, so only the onResume directly after a pick skips the reload.
        if (!addressPicked)
            loadAddress();
        addressPicked = false;
    }

    @OnClick({R.id.img_back, R.id.rly_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rly_check:
                // The icon is chosen from the old value before the flip: when false, the selected
                // icon shows and the flag becomes true.
                if (agreeChecked){
                    imgCheck.setBackgroundResource(R.drawable.ic_agree);
                }else {
                    imgCheck.setBackgroundResource(R.drawable.ic_agree_sel);
                }
                agreeChecked = ! agreeChecked;
                break;

        }
    }

    /**
     * Loads the VIP list once from initData. Success appends to vipList without clearing it, so a
     * second call would list each entry twice. Every outcome hides the loading indicator, and
     * onComplete hides it again.
     */
    public void loadVipList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<List<VipBean>> model = new VipListModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<List<VipBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, List<VipBean> data) {
                hideLoading();
                vipList.addAll(data);
                vipAdapter.setNewData(vipList);
                goodsAdapter.setNewData(vipList);
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Fetches the default address into the shared field. Success stores the data even when its
     * address text is null; error and failure clear it, so the next purchase tap asks for an
     * address. An open dialog's address line is refreshed in each case.
     */
    public void loadAddress() {
        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<AddressListBean> model = new AddressModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<AddressListBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, AddressListBean data) {
                address = data;
                if (payDialog != null) {
                    String content = "";
                    if (address.getAddress() != null) {
                        content = address.getConsignee() + " " + address.getPhone() + " "
                                + address.getProvince_name() + address.getCity_name() + address.getArea_name() + address.getAddress();
                    }
                    payDialog.setAddress(content);
                }
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                address = null;
                if (payDialog != null) {
                    payDialog.setAddress("");
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                address = null;
                if (payDialog != null) {
                    payDialog.setAddress("");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Makes every match of regex in content a clickable span in the color color_748EF6 that calls
     * clickListener. LinkMovementMethod is what passes taps to ClickableSpans. The text is set
     * inside the loop, so with no match the TextView keeps its old text. Example: in the VIP rule
     * text the match runs from index 7 to 14.
     */
    public void setLinkSpan(TextView tv, String content, String regex, View.OnClickListener clickListener) {
        tv.setClickable(true);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(content);
        Matcher matcher = Pattern.compile(regex).matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new MyClickSpan(getResources().getColor(R.color.color_748EF6), true, clickListener), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(spannableString);
        }

    }
}
