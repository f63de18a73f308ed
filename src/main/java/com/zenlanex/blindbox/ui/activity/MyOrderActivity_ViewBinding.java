/*
 * Binds MyOrderActivity's list and pager fields to the layout and sends taps on img_back, through
 * a debouncing listener, to the activity's no-argument onViewClicked; unbind clears those fields
 * and the listener, and throws if called a second time.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.wridge.NoScrollViewPage;

public class MyOrderActivity_ViewBinding implements Unbinder {

    public MyOrderActivity target;
    public View viewImgBack;

    public MyOrderActivity_ViewBinding(MyOrderActivity myOrderActivity, View view) {
        this.target = myOrderActivity;
        myOrderActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        myOrderActivity.viewpager = Utils.findRequiredViewAsType(view, com.zenlanex.blindbox.R.id.viewpager, "field 'viewpager'", NoScrollViewPage.class);
        // img_back has no field in the activity, so only the view is kept here, which lets unbind
        // remove its listener.
        View backView = Utils.findRequiredView(view, com.zenlanex.blindbox.R.id.img_back, "method 'onViewClicked'");
        this.viewImgBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myOrderActivity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyOrderActivity myOrderActivity = this.target;
        if (myOrderActivity != null) {
            this.target = null;
            myOrderActivity.recyclerView = null;
            myOrderActivity.viewpager = null;
            this.viewImgBack.setOnClickListener(null);
            this.viewImgBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
