/*
 * Looks up every view that IntegralReleasedActviity declares with @BindView inside source and
 * assigns it to the matching activity field. Taps on the four status tabs, the VIP prompt and
 * img_back1 are routed to onViewClicked, where the view id picks the action. These six clickable
 * views are also held here, so unbind can remove their listeners after the activity's fields are
 * cleared. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlanex.blindbox.R;

public class IntegralReleasedActviity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind uses its null state to reject a repeat call.
   */
  public IntegralReleasedActviity target;

  public View viewTvAll;

  public View viewTvRelease;

  public View viewTvComplete;

  public View viewImgBack1;

  public View viewTvVip;

  public View viewTvFailder;

  /**
   * Every lookup is required: a missing id or a view of another class throws during binding, and
   * the quoted text only names the field in that error. initData reads recyclerView, swipe and the
   * adapter's views, and setupAppBar reads toolbar and appbarlayout, so both can only run after
   * this constructor has completed.
   */
  public IntegralReleasedActviity_ViewBinding(final IntegralReleasedActviity target, View source) {
    this.target = target;

    View view;
    target.tvIntergal = Utils.findRequiredViewAsType(source, R.id.tv_intergal, "field 'tvIntergal'", TextView.class);
    target.tvWaitReceive = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // DebouncingOnClickListener drops taps that come in quick succession, which keeps a rapid
    // double tap on a tab from starting overlapping reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    viewTvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // img_back1 is the control that closes the screen through onViewClicked; img_back is bound
    // further down as a field only and gets no listener.
    view = Utils.findRequiredView(source, R.id.img_back1, "field 'imgBack1' and method 'onViewClicked'");
    target.imgBack1 = Utils.castView(view, R.id.img_back1, "field 'imgBack1'", ImageView.class);
    viewImgBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlyBar1 = Utils.findRequiredViewAsType(source, R.id.rly_bar1, "field 'rlyBar1'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.rlyBar = Utils.findRequiredViewAsType(source, R.id.rly_bar, "field 'rlyBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    viewTvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only so the activity can reach it; no tap on it reaches onViewClicked.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_failder, "field 'tvFailder' and method 'onViewClicked'");
    target.tvFailder = Utils.castView(view, R.id.tv_failder, "field 'tvFailder'", TextView.class);
    viewTvFailder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralReleasedActviity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All activity fields are nulled first; the listeners are then removed through this object's
    // own view references, which are still set at that point.
    target.tvIntergal = null;
    target.tvWaitReceive = null;
    target.tvAll = null;
    target.tvRelease = null;
    target.tvComplete = null;
    target.tvExp = null;
    target.tvTime = null;
    target.recyclerView = null;
    target.swipe = null;
    target.imgBack1 = null;
    target.tvTitle = null;
    target.rlyBar1 = null;
    target.toolbar = null;
    target.appbarlayout = null;
    target.coordinator = null;
    target.rlyBar = null;
    target.tvVip = null;
    target.imgBack = null;
    target.tvFailder = null;

    // Removing each listener before dropping the reference stops a late tap from calling
    // onViewClicked on an activity whose fields are now null.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewImgBack1.setOnClickListener(null);
    viewImgBack1 = null;
    viewTvVip.setOnClickListener(null);
    viewTvVip = null;
    viewTvFailder.setOnClickListener(null);
    viewTvFailder = null;
  }
}
