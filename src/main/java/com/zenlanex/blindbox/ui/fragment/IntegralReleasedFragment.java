/*
 * Declares a loading fragment that holds a RecyclerView and a SwipeRefreshLayout bound by id, with
 * no data loading or listeners of its own.
 */
package com.zenlanex.blindbox.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseLoadingFragment;

public class IntegralReleasedFragment extends BaseLoadingFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;

}
