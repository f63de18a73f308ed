/*
 * Connects the UserPerfectActivity1 layout to its fields and its click handler through
 * ButterKnife. The constructor looks up each required view in source and casts it into the
 * matching field on target. Clicks on img_back, rly_action, aly_view_one and aly_view_two all go
 * through debouncing listeners to target.onViewClicked. Those four clickable views are also kept
 * in this binding's own fields so that unbind can detach their listeners. unbind clears the
 * target's view fields and the listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class UserPerfectActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, where a null value marks the bindings as already
   * cleared.
   */
  public UserPerfectActivity1 target;

  public View imgBackView;

  public View rlyActionView;

  public View actionViewOne;

  public View actionViewTwo;

  public UserPerfectActivity1_ViewBinding(final UserPerfectActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this description if img_back is not in
    // source, so a layout without this id cannot be bound.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.llyFront = Utils.findRequiredViewAsType(source, R.id.lly_front, "field 'llyFront'", LinearLayout.class);
    target.llyBack = Utils.findRequiredViewAsType(source, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tv_change_count, "field 'tvChangeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_action, "field 'rlyAction' and method 'onViewClicked'");
    target.rlyAction = Utils.castView(view, R.id.rly_action, "field 'rlyAction'", RelativeLayout.class);
    rlyActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // aly_view_one has no field on target, only the click route, so this reference is held only to
    // remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.aly_view_one, "method 'onViewClicked'");
    actionViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aly_view_two, "method 'onViewClicked'");
    actionViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserPerfectActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above instead
    // of nulling the fields a second time.
    this.target = null;

    target.imgBack = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.tvName = null;
    target.tvId = null;
    target.llyFront = null;
    target.llyBack = null;
    target.tvChangeCount = null;
    target.rlyAction = null;
    target.tvAction = null;
    target.tvDesc = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would keep the activity reachable from its views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlyActionView.setOnClickListener(null);
    rlyActionView = null;
    actionViewOne.setOnClickListener(null);
    actionViewOne = null;
    actionViewTwo.setOnClickListener(null);
    actionViewTwo = null;
  }
}
