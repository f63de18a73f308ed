/*
 * Fills the detail fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view by
 * id, and sets them back to null on unbind.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class IntegralDetailFragment_ViewBinding implements Unbinder {
  public IntegralDetailFragment target;

  /**
   * Each view is required, so a missing id or a wrong view type fails here, naming the field.
   */
  public IntegralDetailFragment_ViewBinding(IntegralDetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralDetailFragment target = this.target;
    // target is cleared before the views, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
