/*
 * Fetches the list of college categories once, shows them as a horizontal row of selectable tabs,
 * and builds one CollegeChildFragment per category, keyed by its id, in a pager. The tab at index
 * i and the pager page at index i stand for the same category, so a tab tap marks that entry
 * selected, clears the rest and moves the pager to the same index. Until the request succeeds the
 * tab list is empty and the pager has no adapter.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.CollegeTypeBean;
import com.zenlanex.blindbox.ui.fragment.CollegeChildFragment;
import com.zenlanex.blindbox.wridge.NoScrollViewPage;

import app.adapter.CollegeTypeAdapter;
import app.adapter.FragmentTabAdapter;
import app.model.CollegeTypeModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollegeActivity extends BaseActivity {
    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    public CollegeTypeAdapter typeAdapter;
    /**
     * Shared with typeAdapter and kept in the same order as fragments.
     */
    public List<CollegeTypeBean> typeList;
    @BindView(R.id.viewpager)
    public NoScrollViewPage viewpager;
    public List<Fragment> fragments;
    public FragmentTabAdapter pagerAdapter;

    @Override
    public void initData() {
        typeList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvType.setLayoutManager(layoutManager);
        typeAdapter = new CollegeTypeAdapter(R.layout.college_type_item, typeList);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one entry ends up selected; the adapter is refreshed after the loop so
                // every row redraws with its new flag.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == position) {
                        typeList.get(i).setSelect(true);
                        if (viewpager != null) {
                            viewpager.setCurrentItem(i);
                        }
                    } else {
                        typeList.get(i).setSelect(false);
                    }
                }
                typeAdapter.setNewData(typeList);
            }
        });
        loadTypes();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_college;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public void loadTypes() {
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("t", "" + System.currentTimeMillis());
        req.setKey("sign", req.getSign());
        BaseModel<List<CollegeTypeBean>> model = new CollegeTypeModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<List<CollegeTypeBean>>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String desc, List<CollegeTypeBean> data) {
                hideLoading();
                typeList.clear();
                // The server's order sets both the tab order and the page order.
                typeList.addAll(data);
                // An empty result leaves the tabs empty and the pager without an adapter.
                if (!typeList.isEmpty()) {
                    // The first tab starts selected to match the pager, which opens on page 0.
                    typeList.get(0).setSelect(true);
                    typeAdapter.setNewData(typeList);
                    fragments = new ArrayList<>();
                    for (int i = 0; i < typeList.size(); i++) {
                        fragments.add(CollegeChildFragment.newInstance("" + typeList.get(i).getId()));
                    }
                    pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
                    // An offscreen limit equal to the page count keeps every category's fragment
                    // alive while switching tabs.
                    viewpager.setOffscreenPageLimit(fragments.size());
                    viewpager.setAdapter(pagerAdapter);
                }
            }

            @Override
            public void onError(String desc, boolean isRelogin) {
                // Only the message is shown; no retry is made and the tabs stay empty.
                showToast(desc);
                hideLoading();
            }

            @Override
            public void onFailure(String error_code, String desc) {
                showToast(desc);
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
