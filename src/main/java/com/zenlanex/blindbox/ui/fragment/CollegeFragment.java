/*
 * Holds a tab strip and a view pager bound by ButterKnife; the class declares only these two
 * fields and no setup of its own.
 */
package com.zenlanex.blindbox.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseLoadingFragment;

public class CollegeFragment extends BaseLoadingFragment  {

    @BindView(R.id.tabLayout)
    public XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
}
