/*
 * Binds ProductDetailActivity's views with Butter Knife: the constructor finds each required view
 * in the source view, stores it in the activity's public fields, and gives the back buttons, the
 * action row and both tabs debounced click listeners that forward to onViewClicked. unbind
 * reverses this by nulling the activity's fields, detaching each listener and dropping its own
 * references. A second unbind throws.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlanex.blindbox.R;
import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses the null to detect a repeated call.
   */
  public ProductDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  public View imgBack1View;

  public View rlyActionView;

  public View tvTab1View;

  public View tvTab2View;

  public View backButtonView;

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, then cast into the field and given a
    // listener.
    View view;
    // Each lookup throws if the id is missing from the source view or the view has another type,
    // and the message names the field.
    target.rlyBar = Utils.findRequiredViewAsType(source, R.id.rly_bar, "field 'rlyBar'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlyBar1 = Utils.findRequiredViewAsType(source, R.id.rly_bar1, "field 'rlyBar1'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back1, "field 'imgBack1' and method 'onViewClicked'");
    target.imgBack1 = Utils.castView(view, R.id.img_back1, "field 'imgBack1'", ImageView.class);
    imgBack1View = view;
    // Debounced so a burst of rapid taps does not reach onViewClicked once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_action, "field 'rlyAction' and method 'onViewClicked'");
    target.rlyAction = Utils.castView(view, R.id.rly_action, "field 'rlyAction'", RelativeLayout.class);
    rlyActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // img_back has no field in the activity, only the click binding, so it is found without a cast
    // and kept in backButtonView alone.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyBar = null;
    target.banner = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.rlyBar1 = null;
    target.toolbar = null;
    target.appbarlayout = null;
    target.imgBack1 = null;
    target.tvSubtitle = null;
    target.recyclerView = null;
    target.rlyAction = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.recyclerView2 = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    imgBack1View.setOnClickListener(null);
    imgBack1View = null;
    rlyActionView.setOnClickListener(null);
    rlyActionView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
