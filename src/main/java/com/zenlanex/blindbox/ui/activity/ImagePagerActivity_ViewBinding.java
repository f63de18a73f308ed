/*
 * Connects ImagePagerActivity to its layout. It finds the ViewPager and stores it on the activity,
 * and routes taps on the finish and save views through debouncing listeners to onViewClicked.
 * Those two views are kept so unbind can detach them. unbind clears the pager field and both
 * listeners, and throws if it is called a second time.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
    public ImagePagerActivity target;

    public View viewFinish;

    public View viewSaveImg;

    public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
        this.target = target;

        View view;
        // Binding fails at once, with a message naming mPager, if the layout has no pager id or
        // that view is not a ViewPager.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_img, "method 'onViewClicked'");
        viewSaveImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImagePagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;

        // Removing the listeners drops the references to the activity that they hold through
        // target.
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewSaveImg.setOnClickListener(null);
        viewSaveImg = null;
    }
}
