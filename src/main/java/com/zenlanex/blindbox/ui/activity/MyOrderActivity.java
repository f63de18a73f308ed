/*
 * Shows the user's orders as four tabs over a pager of MyOrderFragment pages. initData reads the
 * starting tab index and a status string from the intent, builds the tab list, marks the starting
 * tab, and links tab taps to both the selection flags and the pager position. Each page gets its
 * own tab's type code together with the same status string.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.bean.OrderTypeBean;
import com.zenlanex.blindbox.ui.fragment.MyOrderFragment;
import com.zenlanex.blindbox.wridge.NoScrollViewPage;

import app.adapter.FragmentTabAdapter;
import app.adapter.OrderTypeAdapter;
import app.util2.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.viewpager)
    public NoScrollViewPage viewpager;
    /**
     * Index of the first tab shown, taken from the "mid" extra; it must be 0 to 3, because it
     * indexes orderTypes directly.
     */
    public int initialPosition = 0;
    /**
     * Status filter handed to every page; if the intent has extras but no "type" key, getString
     * returns null and the pages receive that null.
     */
    public String orderType = "all";
    public List<OrderTypeBean> orderTypes;
    public OrderTypeAdapter adapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            initialPosition = getIntent().getExtras().getInt("mid");
            orderType = getIntent().getExtras().getString("type");
        }

        orderTypes = new ArrayList<>();
        // The list order, not the type code, sets the pager position: index 1 carries code "3".
        orderTypes.add(new OrderTypeBean("全部", false, "0"));
        orderTypes.add(new OrderTypeBean("盲盒订单", false, "3"));
        orderTypes.add(new OrderTypeBean("兑换订单", false, "4"));
        orderTypes.add(new OrderTypeBean("VIP订单", false, "2"));

        orderTypes.get(initialPosition).setSelect(true);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderTypeAdapter(R.layout.item_order_type, orderTypes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping a tab's linear child selects only that tab, clears the others and moves
                // the pager, then passes the same list back so the adapter redraws the flags.
                if (view.getId() == R.id.linear) {
                    for (int i = 0; i < orderTypes.size(); i++) {
                        if (i == position) {
                            orderTypes.get(i).setSelect(true);
                            viewpager.setCurrentItem(i);
                        } else {
                            orderTypes.get(i).setSelect(false);
                        }
                    }
                    adapter.setNewData(orderTypes);
                }
            }
        });

        // Offline, the tabs are still built but the pager gets no adapter, and nothing here tries
        // again.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < orderTypes.size(); i++) {
            fragmentList.add(MyOrderFragment.newInstance(orderTypes.get(i).getType(),orderType));
        }

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentList);
        // The limit equals the page count, so all four pages stay alive while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(fragmentTabAdapter);
        viewpager.setCurrentItem(initialPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderTypes = null;
        adapter = null;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
