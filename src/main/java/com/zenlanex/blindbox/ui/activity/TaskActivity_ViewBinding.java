/*
 * Binding for TaskActivity. The constructor finds the background image and three text views in the
 * inflated source and stores them in the activity's fields. It then attaches debouncing click
 * listeners to the back and action views, both forwarding to onViewClicked, which tells them apart
 * by view id. unbind clears the fields and both listeners once.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class TaskActivity_ViewBinding implements Unbinder {
  public TaskActivity target;

  /**
   * The two view fields exist only so unbind can detach the click listeners it set.
   */
  public View view2131231056;

  public View view2131231322;

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The action view is both a bound field (tvAction) and a click source, so it is looked up a
    // second time here for its listener.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.tvCount = null;
    target.tvDesc = null;
    target.tvAction = null;

    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
  }
}
