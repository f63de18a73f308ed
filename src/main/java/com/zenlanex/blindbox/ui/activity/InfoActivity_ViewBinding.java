/*
 * Connects InfoActivity to its layout. The constructor finds each view by id in source, stores it
 * in the activity's field, and routes clicks on five views to onViewClicked; unbind undoes all of
 * this.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind fails with IllegalStateException.
   */
  public InfoActivity target;

  /**
   * Each of these five fields holds a clickable view so that unbind can detach its listener.
   */
  public View view2131231056;

  public View view2131231324;

  public View view2131231339;

  public View view2131231336;

  public View view2131231323;

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231056 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are display-only views: each is found and cast to its type, with no listener attached.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onViewClicked'");
    view2131231324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_layout, "method 'onViewClicked'");
    view2131231339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_layout, "method 'onViewClicked'");
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, so the check above catches a repeat call. Clearing
    // the fields and listeners stops the views and the activity from referencing each other.
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgAvatar = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvName = null;

    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
    view2131231339.setOnClickListener(null);
    view2131231339 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
  }
}
