/*
 * Binds OrderDetailActivity's list and refresh views from a source view and forwards back-button
 * clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener again and is allowed only once.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  public OrderDetailActivity target;

  public View backView;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // The back view gets no field on the activity; it is kept in backView so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
