package com.zenlanex.blindbox.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments built from a layout id: onCreateView inflates intiLayout(), binds the
 * ButterKnife fields and runs initData(). loadLazyData() runs once, the first time the fragment
 * is resumed while not hidden, or is shown after starting hidden.
 */
public abstract class BaseFragment extends BaseLoadingFragment {

    public Unbinder unbinder;
    /**
     * Never reset, so the lazy load runs only once per fragment instance.
     */
    public boolean lazyLoaded = false;

    public abstract int intiLayout();

    public abstract void initData();

    public abstract void loadLazyData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intiLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
        }
    }

    public final void lazyLoad() {
        if (!lazyLoaded && getView() != null && !isHidden()) {
            lazyLoaded = true;
            loadLazyData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
