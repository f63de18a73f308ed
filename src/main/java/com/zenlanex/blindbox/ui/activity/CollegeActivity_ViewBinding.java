/*
 * Binds CollegeActivity's category list and pager fields to views found by id, and sends
 * back-button clicks to onViewClicked through a debouncing listener; unbind nulls the fields,
 * removes the listener and throws IllegalStateException if called twice.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.wridge.NoScrollViewPage;

public class CollegeActivity_ViewBinding implements Unbinder {
    public CollegeActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    public View backView;

    public CollegeActivity_ViewBinding(final CollegeActivity target, View source) {
        this.target = target;

        View view;
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPage.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CollegeActivity target = this.target;
        // A null target marks bindings already released, which is how a repeated unbind is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvType = null;
        target.viewpager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
