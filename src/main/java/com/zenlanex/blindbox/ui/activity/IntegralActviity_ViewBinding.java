/*
 * Looks up the views of an IntegralActviity layout inside source, stores them in the activity's
 * fields and routes taps on four of them to the activity's onViewClicked. unbind undoes both
 * steps. The four clickable views are also held in this object's own fields, so unbind can detach
 * their listeners after the activity's fields are nulled. Calling unbind a second time throws.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class IntegralActviity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that to reject a repeat
   * call.
   */
  public IntegralActviity target;

  public View viewChangeInto;

  public View viewIntegralShop;

  public View viewIntergalDetail;

  public View viewBack;

  /**
   * Each required lookup throws if the id is missing from source or the view has a different
   * class, so the layout must contain every id used here. The quoted strings only name the field
   * or method in that error. Taps go through DebouncingOnClickListener, which drops taps that come
   * in quick succession.
   */
  public IntegralActviity_ViewBinding(final IntegralActviity target, View source) {
    this.target = target;

    View view;
    target.tvIntergal = Utils.findRequiredViewAsType(source, R.id.tv_intergal, "field 'tvIntergal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_into, "field 'tvChangeInto' and method 'onViewClicked'");
    target.tvChangeInto = Utils.castView(view, R.id.tv_change_into, "field 'tvChangeInto'", TextView.class);
    viewChangeInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_shop, "field 'tvIntegralShop' and method 'onViewClicked'");
    target.tvIntegralShop = Utils.castView(view, R.id.tv_integral_shop, "field 'tvIntegralShop'", TextView.class);
    viewIntegralShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_detail, "field 'tvIntergalDetail' and method 'onViewClicked'");
    target.tvIntergalDetail = Utils.castView(view, R.id.tv_integral_detail, "field 'tvIntergalDetail'", TextView.class);
    viewIntergalDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    // The back image gets a click listener but no activity field, so viewBack is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActviity target = this.target;
    // Clearing target before anything else makes a second unbind fail at once instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntergal = null;
    target.tvChangeInto = null;
    target.tvIntegralShop = null;
    target.tvIntergalDetail = null;
    target.framelayout = null;
    target.tvLine = null;

    viewChangeInto.setOnClickListener(null);
    viewChangeInto = null;
    viewIntegralShop.setOnClickListener(null);
    viewIntegralShop = null;
    viewIntergalDetail.setOnClickListener(null);
    viewIntergalDetail = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
