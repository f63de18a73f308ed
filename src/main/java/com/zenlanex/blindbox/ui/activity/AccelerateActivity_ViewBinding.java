/*
 * Binds AccelerateActivity's list and swipe views and routes clicks on the back view to
 * onViewClicked, then unbind clears those fields and detaches the listener.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class AccelerateActivity_ViewBinding implements Unbinder {
  public AccelerateActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  public View backView;

  public AccelerateActivity_ViewBinding(final AccelerateActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccelerateActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
