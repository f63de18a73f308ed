/*
 * Resolves each view by id in the constructor and fails at once if the layout lacks one. It keeps
 * the two clickable views so unbind can later detach their listeners and null the activity's view
 * fields. A second unbind throws.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

/**
 * Binds the list and swipe layout and sends the back and released-points clicks to onViewClicked.
 */
public class ReleasedDetailActivity_ViewBinding implements Unbinder {
  public ReleasedDetailActivity target;

  public View viewBack;

  /**
   * Neither the rly_action row nor the back image has a field on the activity, so these references
   * exist only for unbind.
   */
  public View viewReleasedPoints;

  public ReleasedDetailActivity_ViewBinding(final ReleasedDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_action, "method 'onViewClicked'");
    viewReleasedPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReleasedDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;

    // Clearing the listeners stops these views from holding the activity through the captured
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReleasedPoints.setOnClickListener(null);
    viewReleasedPoints = null;
  }
}
