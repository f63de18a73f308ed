/*
 * Lets the user search bank branch records filtered by the province, city and card passed in the
 * launching intent, shows the matches in a paged list, and returns the tapped record's name to the
 * caller. The search button accepts a new key, resets paging and calls loadPage. The adapter's
 * load-more hook calls loadPage for the next page while fewer rows than the server's total are
 * shown. The page field, recordList, totalCount and lastSearchKey are shared between the click
 * handlers and the request callbacks, which use the page field to decide whether a response
 * replaces or extends the list.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BankapsBean;
import com.zenlanex.blindbox.wridge.ViewUtil;

import app.adapter.BankListAdapter;
import app.model.BankapsModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public BankListAdapter adapter;
    /**
     * Overwritten from the intent extras when present; Bundle.getString gives null for a missing
     * key, and loadPage then passes that null to setKey.
     */
    public String provinceName = "";
    public String cityName = "";
    public String cardName = "";
    @BindView(R.id.ed_search)
    public EditText edSearch;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    public String searchKey = "";
    /**
     * The same list object is given to the adapter at construction and on every setNewData call.
     */
    public List<BankapsBean.RecordBean> recordList;
    /**
     * Set to 1 for a fresh search and to 2 once further pages are requested, which tells onSuccess
     * to append rather than clear; it is not the number of the page being fetched.
     */
    public int page = 1;
    public int totalCount = 0;
    /**
     * Time in milliseconds of the last accepted search; the starting 0 lets the first click pass
     * the 3-second check.
     */
    public long lastSearchTime = 0; // 初始化为0
    /**
     * Key of the last accepted search; emptied when a request fails so the same key can be
     * searched again.
     */
    public String lastSearchKey = ""; // 初始化为空字符串
    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            provinceName = getIntent().getExtras().getString("provinceName");
            cityName = getIntent().getExtras().getString("cityName");
            cardName = getIntent().getExtras().getString("card");
            Logger.logStep("provinceName==" + provinceName);
            Logger.logStep("cityName==" + cityName);
            Logger.logStep("card==" + cardName);
        }

        recordList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BankListAdapter(R.layout.bankapp_item, recordList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter clickedAdapter, View itemView, int position) {
                // Returns the tapped record's name under the subbranch extra with RESULT_OK and
                // closes the screen.
                Intent intent = new Intent();
                intent.putExtra("subbranch", recordList.get(position).getLName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        tvSearch.setOnClickListener(v -> {
            // searchKey is overwritten on every click, even one that is then refused. An empty or
            // whitespace-only key is ignored without a toast. Example: after a search accepted at
            // 0 ms, a click at 2500 ms gets a toast, and a different key at 3500 ms is accepted
            // and restarts the window.
            searchKey = edSearch.getText().toString().trim();
            if (!searchKey.isEmpty()) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastSearchTime > 3000) {
                    // The first search of the screen, or the first after a failed request, skips
                    // the duplicate-key check.
                    if (lastSearchKey.isEmpty()) {
                        lastSearchKey = searchKey;
                        lastSearchTime = currentTime;
                        showLoading();
                        page = 1;
                        loadPage(page);
                    } else {
                        // The same key is refused even after the 3-second window, unless its
                        // search failed. A refusal does not update lastSearchTime.
                        if (lastSearchKey.equals(searchKey)) {
                            showToast("请不要重复搜索");
                        } else {
                            lastSearchKey = searchKey;
                            lastSearchTime = currentTime;
                            showLoading();
                            page = 1;
                            loadPage(page);
                        }
                    }
                } else {
                    showToast("请不要重复点击");
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after the rows already shown, using integer division. Example:
                // with totalCount 25, 10 rows shown gives page 2 and 20 rows gives page 3; at 25
                // rows loadMoreEnd stops further requests.
                if (recordList.size() < totalCount) {
                    // Marks the list as past its first page so onSuccess appends; these requests
                    // show no loading indicator.
                    page = 2;
                    loadPage((recordList.size() / 10) + 1);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_bank_list;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public void loadPage(final int page) {
        // Without a network the request is skipped and the indicator started by a search is
        // hidden; the list keeps its rows.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        BaseReq req = new BaseReq();
        req.setKey("page", "" + page);
        req.setKey("card", cardName);
        req.setKey("province", provinceName);
        req.setKey("city", cityName);
        // searchKey holds the trimmed text of the latest search-button click, so a load-more
        // request uses that text, not what the box holds now.
        req.setKey("key", searchKey);
        req.setKey("t", "" + System.currentTimeMillis());
        req.setKey("sign", req.getSign());
        Logger.logStep("账单统计==" + req.getString());
        BaseModel<BankapsBean> model = new BankapsModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<BankapsBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String desc, BankapsBean data) {
                // A later page answering after a new search has reset the field to 1 belongs to
                // the old search; the new search's own answer fills the list.
                if (page != 1 && BankListActivity.this.page == 1) {
                    return;
                }
                hideLoading();
                // Page field 1 means a new search, so old rows are cleared before the response's
                // rows are added; otherwise they are appended.
                if (BankListActivity.this.page == 1) {
                    recordList.clear();
                }
                // totalCount is the server's count for the whole search and drives the load-more
                // check; parseInt throws NumberFormatException for a non-integer string.
                totalCount = Integer.parseInt(data.getTotalcount());
                recordList.addAll(data.getRecord());
                // Both branches hand the list to the adapter; only an empty result also installs
                // the error view as the adapter's empty view.
                if (recordList.size() > 0) {
                    adapter.setNewData(recordList);
                } else {
                    adapter.setNewData(recordList);
                    adapter.setEmptyView(ViewUtil.getErrorView(BankListActivity.this, recyclerView));
                }
            }

            @Override
            public void onError(String desc, boolean isRelogin) {
                // An error on any page empties the list, so rows from earlier pages are dropped
                // too. The key may then be searched again.
                lastSearchKey = "";
                recordList.clear();
                adapter.setNewData(recordList);
                hideLoading();
                adapter.setEmptyView(ViewUtil.getErrorView(BankListActivity.this, recyclerView));
            }

            @Override
            public void onFailure(String error_code, String desc) {
                // Handled as in onError: the list is emptied and the key is released for another
                // search.
                lastSearchKey = "";
                recordList.clear();
                adapter.setNewData(recordList);
                hideLoading();
                adapter.setEmptyView(ViewUtil.getErrorView(BankListActivity.this, recyclerView));
            }

            @Override
            public void onComplete() {

            }
        });

    }


}
