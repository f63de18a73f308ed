/*
 * Lists the user's addresses and lets the user edit, delete, pick or set one as default. The list
 * is fetched from the server on every onResume and on pull-to-refresh, and delete and set-default
 * requests reload it when they finish. addresses is the single list the adapter shows; every load
 * clears and refills it in place. When the screen is started with the extra type "1", tapping a
 * row returns that address as the activity result instead of opening the editor.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;

import app.adapter.AddressAdapter;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.model.AddressListModel;
import app.model.AddressDeleteModel;
import app.model.AddressEditModel;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    public AddressAdapter adapter;
    /**
     * Compared against "1" on a row tap: "1" means the address is returned to the caller, and any
     * other value opens the editor.
     */
    public String type="";
    /**
     * Shared by the adapter, the click handler and the request callbacks. Row positions index into
     * it directly because it is the list the adapter displays.
     */
    public List<AddressListBean> addresses;



    @Override
    public int intiLayout() {
        return R.layout.activity_address_list;
    }


    @Override
    public void initData() {
        // Without extras, type stays "" and row taps open the editor.
        if(getIntent().getExtras() != null){
            type = getIntent().getExtras().getString("type");
        }
        addresses = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AddressAdapter(R.layout.item_address, addresses);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // The edit button always opens the editor in "edit" mode, passing the
                        // tapped address bean.
                        startActivity(new Intent(AddressListActivity.this, AddressEditActivity.class).putExtra("type", "edit")
                                .putExtra("bean",addresses.get(position)));
                        break;
                    case R.id.tv_delete:
                        // Only choice 0 starts the deletion; any other value does nothing here.
                        new MessageDialog(getContext(), "是否删除当前地址？", new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int selectorNum) {
                                if (selectorNum == 0) {
                                    deleteAddress(""+addresses.get(position).getId());
                                }
                            }
                        }).show();
                        break;
                    case R.id.ll_item:
                        // In picker mode the tapped bean is handed back with RESULT_OK and the
                        // screen closes; otherwise the row behaves like the edit button.
                        if(type.equals("1")){
                            Intent intent = new Intent();
                            intent.putExtra("bean", addresses.get(position));
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }else {
                            startActivity(new Intent(AddressListActivity.this, AddressEditActivity.class).putExtra("type", "edit")
                                    .putExtra("bean",addresses.get(position)));
                        }
                        break;
                    case R.id.iv_default:
                        // Tapping the mark on an entry that is already default sends no request
                        // and changes nothing.
                        if(addresses.get(position).getIs_default().equals("1")){
                            return;
                        }
                        // Exactly one entry is marked default locally before the server answers. Any
                        // answer reloads the list and replaces these flags with server data.
                        for (int i = 0; i <addresses.size(); i++) {
                            if(i==position){
                                addresses.get(i).setIs_default("1");
                                // The request is started inside the loop but only once, for the
                                // tapped position. For example, with three entries and position 1,
                                // entries 0 and 2 become "0", entry 1 becomes "1", and one request
                                // is sent.
                                setDefaultAddress(addresses.get(i));
                            }else {
                                addresses.get(i).setIs_default("0");
                            }
                        }
                        // Passing the same list back redraws the rows with the updated flags.
                        adapter.setNewData(addresses);
                        break;
                }

            }
        });
        // No load starts here; onResume loads the list every time the screen comes to the
        // foreground.
        setupRefresh();

    }

    /**
     * The binding routes both the back and add views here with the clicked view, so the id selects
     * the action.
     */
    @OnClick({R.id.img_back, R.id.rly_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rly_action:
                // Add mode passes no bean, unlike the edit paths.
                startActivity(new Intent(this, AddressEditActivity.class).putExtra("type","add"));
                break;
        }
    }
    /**
     * 设置刷新
     */
    public final void setupRefresh() {
        // A pull reloads the list; every outcome of loadAddresses, including the offline case,
        // stops the spinner.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddresses();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made in the editor once the user returns to
        // this screen.
        loadAddresses();
    }
    //获取地址列表
    public void loadAddresses() {
        // When offline, no request goes out. The loading indicator and the refresh spinner are
        // still stopped, so a pull does not keep spinning.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            swipe.setRefreshing(false);
            return;
        }
        showLoading();
        BaseReq par = new BaseReq();
        par.setKey("t",""+System.currentTimeMillis());
        // sign is read from par only after t is set, so t is present when getSign runs.
        par.setKey("sign",par.getSign());
        Logger.logStep("地址列表=="+par.getString());
        BaseModel<List<AddressListBean>> model = new AddressListModel();
        ModelHelper.asModel(model);
        model.params(par).execute(new ApiCallback<List<AddressListBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, List<AddressListBean> data) {
                hideLoading();
                swipe.setRefreshing(false);

                // The list is cleared and refilled rather than replaced, so the adapter and the
                // click handler keep sharing the same list object.
                addresses.clear();
                addresses.addAll(data);
                adapter.setNewData(addresses);
            }
            @Override
            public void onError(String message, boolean unauth) {
                // On an error or a failure the list is emptied instead of keeping old entries, so
                // the screen then shows no addresses.
                addresses.clear();
                adapter.setNewData(addresses);
                hideLoading();
                swipe.setRefreshing(false);
            }

            @Override
            public void onFailure(String message, String error) {
                addresses.clear();
                adapter.setNewData(addresses);
                hideLoading();
                swipe.setRefreshing(false);
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Success shows the server message and reloads the list. An error or a failure only shows a
     * toast and leaves the rows unchanged.
     */
    public void deleteAddress(String id) {
        showLoading();

        BaseReq par = new BaseReq();
        par.setKey("id",id);
        par.setKey("t",""+System.currentTimeMillis());
        par.setKey("sign",par.getSign());
        BaseModel<String> model = new AddressDeleteModel();
        ModelHelper.asModel(model);
        model.params(par).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, String data) {
                hideLoading();
                showToast(message);
                loadAddresses();
            }

            @Override
            public void onError(String message, boolean unauth) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onFailure(String message, String error) {
                hideLoading();
                // A failure shows the error text instead of the message, unlike onError.
                showToast(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }
    //设置默认地址
    public void setDefaultAddress(AddressListBean addressBean) {
        // Sends the address back through the edit model with is_default true, resending its stored
        // name, phone, address and area fields.
        showLoading();

        BaseReq par = new BaseReq();
        // area_text joins the province, city and area names with hyphens, so names A, B and C give
        // "A-B-C".
        par.setKey("area_text",addressBean.getProvince_name()+"-"+addressBean.getCity_name()+"-"+addressBean.getArea_name());
        par.setKey("address",""+addressBean.getAddress());
        par.setKey("consignee",""+addressBean.getConsignee());
        par.setKey("id",""+addressBean.getId());
        // is_default is passed as a boolean, while every other value here is a string.
        par.setKey("is_default",true);
        // Latitude and longitude are sent as empty strings.
        par.setKey("latitude","");
        par.setKey("longitude","");
        par.setKey("phone",""+addressBean.getPhone());
        par.setKey("t",""+System.currentTimeMillis());
        par.setKey("sign",par.getSign());
        BaseModel<String> model = new AddressEditModel();
        ModelHelper.asModel(model);
        model.params(par).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, String data) {
                hideLoading();
                showToast(message);
                loadAddresses();
            }

            @Override
            public void onError(String message, boolean unauth) {
                hideLoading();
                showToast(message);
                loadAddresses();
            }

            @Override
            public void onFailure(String message, String error) {
                hideLoading();
                showToast(error);
                loadAddresses();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
