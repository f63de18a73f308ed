/*
 * Shows the user's bank cards for either the "pay" or the "withdraw" list type, loaded from the
 * server into a pull-to-refresh RecyclerView. initData reads the launch "type" extra to fix
 * requestType and to hide or show the tab bar, and onResume reloads page 1 and the user profile
 * each time the screen returns. requestType is shared state read by the list, delete and add-card
 * steps, so the tab clicks change it before reloading. Adding a card runs through the header row's
 * profile checks and a password dialog to verifyTradePassword with type 1. Deleting runs from
 * ItemChildClickListener through two dialogs to verifyTradePassword with type 2, then deleteCard,
 * then a reload.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BankBean;
import com.zenlanex.blindbox.bean.UserBean;

import app.main.common.adapter.BankAdapter;
import app.dialog.AgreementDialog;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.PasswordDialog;
import app.model.BankModel;
import app.model.BankCardRemoveModel;
import app.model.PasswordCheckModel;
import app.model.UserModel;
import app.util2.NetworkUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;
    @BindView(R.id.llyTab)
    public LinearLayout llyTab;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    public BankAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared on page-1 loads and on errors, and
     * ItemChildClickListener and verifyTradePassword index it by row position.
     */
    public List<BankBean> beanList;
    /**
     * Page sent to the server. Every caller shown sets it to 1 before loading, and onSuccess reads
     * this field rather than its parameter to decide whether to replace the rows.
     */
    public int page = 1;

    //1.充值中心2.提现中心
    public String intentType = "";

    @Override
    public void initData() {
        // Without extras, intentType stays "" and requestType keeps its "pay" default, with the
        // tab bar as the layout defines it.
        if (getIntent().getExtras() != null) {
            intentType = getIntent().getExtras().getString("type");
            if ("1".equals(intentType)) {
                requestType = "pay";
                llyTab.setVisibility(View.GONE);
                tvTitle.setText("银行卡");
            } else if ("2".equals(intentType)) {
                requestType = "withdraw";
                llyTab.setVisibility(View.GONE);
                tvTitle.setText("银行卡");
            } else {
                llyTab.setVisibility(View.VISIBLE);
                tvTitle.setText("银行卡");
            }
        }

        beanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on the same list instance that the load callbacks clear and refill.
        adapter = new BankAdapter(R.layout.item_text_xiala, beanList);
        recyclerView.setAdapter(adapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so onSuccess replaces the old rows instead of
                // appending to them.
                page = 1;
                loadBankCards(page);
            }
        });

        // Row child clicks (select, row, delete) are handled by a separate listener that holds
        // this activity and reaches its fields directly.
        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
    }

    /**
     * Either "pay" or "withdraw". It is sent as "type" in the list and delete requests and passed
     * as "type" to BankAddActivity. The field initializer runs at construction, so "pay" holds
     * until initData or a tab click overrides it.
     */
    public String requestType = "pay";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // BankActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list after returning from the add-card, profile or
        // payment-password screens. It also refetches userBean, so the add-row checks see any
        // updated flags.
        showLoading();
        page = 1;
        loadBankCards(page);
        loadUserInfo();
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_bank;
    }


    @OnClick({R.id.ivBack, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_tab1:
                // The selected tab gets review_dui_shape and the other gets review_cuo_shape. Page
                // and type are then reset so the reload replaces the list.
                tvTab1.setBackgroundResource(R.drawable.review_dui_shape);
                tvTab2.setBackgroundResource(R.drawable.review_cuo_shape);
                page = 1;
                requestType = "pay";
                showLoading();
                loadBankCards(page);
                break;
            case R.id.tv_tab2:
                tvTab1.setBackgroundResource(R.drawable.review_cuo_shape);
                tvTab2.setBackgroundResource(R.drawable.review_dui_shape);
                page = 1;
                requestType = "withdraw";
                showLoading();
                loadBankCards(page);
                break;
        }
    }


    /**
     * Builds the add-card row used as the adapter header. If the profile has not loaded yet, a tap
     * only fetches it and the user must tap again. If the user is not real-name verified, an
     * agreement dialog leads to UserPerfectActivity1 with type "add". Without a trade password, a
     * prompt leads to PaymentActivity. Otherwise a password dialog feeds verifyTradePassword with
     * type 1.
     */
    public View createHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_bank_footer, null);
        LinearLayout llyAdd = view.findViewById(R.id.llyAdd);
        llyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == userBean) {
                    loadUserInfo();
                } else {
                    if (!userBean.isIs_real()) {
                        new AgreementDialog(getContext(), new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int index) {
                                // Choice index 0 is treated as the confirming button in each
                                // dialog here.
                                if (index == 0) {
                                    startActivity(new Intent(BankActivity.this, UserPerfectActivity1.class).putExtra("type", "add"));
                                }
                            }
                        }).show();
                    } else {
                        if (!userBean.isHas_trade_pass()) {
                            new MessageDialog(getContext(), "请先设置支付密码", "取消", "前往", new BaseDialog.ChoiceCallback() {
                                @Override
                                public void onChoice(int index) {
                                    if (index == 0) {
                                        startActivity(new Intent(BankActivity.this, PaymentActivity.class));
                                    }
                                }
                            }).show();
                        } else {
                            // Stored in the field so the callback can dismiss it. The delete flow
                            // reuses the same field.
                            passwordDialog = new PasswordDialog(BankActivity.this, new BaseDialog.PasswordCallback() {
                                @Override
                                public void onResult(String result, String value) {
                                    if ("success".equals(result)) {
                                        passwordDialog.dismiss();
                                        verifyTradePassword(1, value, 0);
                                    } else if ("dismiss".equals(result)) {
                                        passwordDialog.dismiss();
                                    }
                                }
                            });
                            passwordDialog.show();
                        }
                    }
                }
            }
        });
        return view;
    }

    public PasswordDialog passwordDialog;
    public UserBean userBean;

    /**
     * 获取银行卡列表
     */
    public void loadBankCards(int page) {
        // When offline, the toast is shown and the current rows are left untouched.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        // Sends type, page, a fixed page size of 10 and a timestamp, with sign added last after
        // the other keys.
        BaseReq req = new BaseReq();
        req.setKey("type", requestType);
        req.setKey("page", page + "");
        req.setKey("limit", "10");
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<List<BankBean>> model = new BankModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<List<BankBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, List<BankBean> data) {
                hideLoading();
                swipe.setRefreshing(false);
                // Page 1 replaces the rows. A later page would append, since the field, not the
                // argument, is checked here.
                if (BankActivity.this.page == 1) {
                    beanList.clear();
                }
                beanList.addAll(data);
                // For withdraw, the add row appears only while there are no cards: 0 cards shows
                // the header and 1 card removes it. For pay, it is always shown. Existing headers
                // are removed first so repeated loads never stack them.
                if (requestType.equals("withdraw")) {
                    if (beanList.size() == 0) {
                        adapter.removeAllHeaderView();
                        adapter.addHeaderView(createHeaderView());
                    } else {
                        adapter.removeAllHeaderView();
                    }
                } else {
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(createHeaderView());
                }
                adapter.setNewData(beanList);
            }

            @Override
            public void onError(String msg, boolean isNetWorkError) {
                // Any error empties the list rather than keeping stale rows on screen.
                beanList.clear();
                adapter.setNewData(beanList);
                hideLoading();
                swipe.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String msg) {
                beanList.clear();
                adapter.setNewData(beanList);
                hideLoading();
                swipe.setRefreshing(false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the profile that the add row checks. On error or failure userBean keeps its previous
     * value, so after a failed first load it stays null and the next add tap retries.
     */
    public void loadUserInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("version", NetworkUtils.getVersionName(getApplicationContext()));
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<UserBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, UserBean data) {
                hideLoading();
                userBean = data;
            }

            @Override
            public void onError(String msg, boolean isNetWorkError) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Removes the card with this id for the current requestType. There is no network check here,
     * and on success page 1 is reloaded so the removed row disappears.
     */
    public void deleteCard(String id) {
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("card_id", id);
        req.setKey("type", requestType);
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<String> model = new BankCardRemoveModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String data) {
                hideLoading();
                showToast(msg);
                showLoading();
                page = 1;
                loadBankCards(page);
            }

            @Override
            public void onError(String msg, boolean isNetWorkError) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Checks the trade password, then acts on type. Type 1 opens BankAddActivity for the current
     * requestType, and any other type deletes the card at pos. For example, type 2 with pos 0
     * deletes the first card, so pos must still index beanList when the response arrives.
     */
    public void verifyTradePassword(int type, String password, int pos) {//校验交易密码
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("trade_pwd", password);
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<String> model = new PasswordCheckModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String data) {
                hideLoading();
                if (type == 1) {
                    startActivity(new Intent(BankActivity.this, BankAddActivity.class).putExtra("type", requestType));
                } else {
                    deleteCard(beanList.get(pos).getId() + "");
                }
            }

            @Override
            public void onError(String msg, boolean isNetWorkError) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
