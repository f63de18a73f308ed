/*
 * Binding for SystemNewsActivity. The constructor looks up the list and refresh views in the
 * inflated source and assigns them to the activity's fields. It also routes clicks on the back
 * view to onViewClicked through a debouncing listener. unbind reverses this once, clearing the
 * fields and detaching the listener.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class SystemNewsActivity_ViewBinding implements Unbinder {
  public SystemNewsActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  public View view2131231056;

  public SystemNewsActivity_ViewBinding(final SystemNewsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SystemNewsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;

    view2131231056.setOnClickListener(null);
    view2131231056 = null;
  }
}
