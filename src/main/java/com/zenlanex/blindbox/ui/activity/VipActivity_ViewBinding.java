/*
 * Connects VipActivity's layout to its fields and clicks. The constructor looks up each required
 * view by id and assigns it to the activity. It keeps the rly_check and img_back views so unbind
 * can remove their listeners, and it routes both through debouncing listeners to onViewClicked.
 * unbind clears the fields and listeners and may run only once.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class VipActivity_ViewBinding implements Unbinder {
    public VipActivity target;

    public View rlyCheckView;
    public View backView;

    public VipActivity_ViewBinding(VipActivity target, View source) {
        this.target = target;

        target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
        target.rvVipGoods = Utils.findRequiredViewAsType(source, R.id.rv_vip_goods, "field 'rvVipGoods'", RecyclerView.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        // rly_check fills a field and also takes a click listener, so the view is looked up once
        // and then cast.
        View view = Utils.findRequiredView(source, R.id.rly_check, "field 'rlyCheck' and method 'onViewClicked'");
        target.rlyCheck = Utils.castView(view, R.id.rly_check, "field 'rlyCheck'", RelativeLayout.class);
        rlyCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlyAction = Utils.findRequiredViewAsType(source, R.id.rly_action, "field 'rlyAction'", RelativeLayout.class);

        // img_back has no field; it is looked up only to route its click.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        VipActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvVip = null;
        target.rvVipGoods = null;
        target.imgCheck = null;
        target.tvRule = null;
        target.rlyCheck = null;
        target.rlyAction = null;

        rlyCheckView.setOnClickListener(null);
        rlyCheckView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
