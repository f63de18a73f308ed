/*
 * Looks up the released fragment's two views by id when it is bound, and clears those fields, and
 * its own reference to the fragment, on unbind.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class IntegralReleasedFragment_ViewBinding implements Unbinder {
  public IntegralReleasedFragment target;

  /**
   * Both lookups are required, so a missing or mistyped view fails during binding with the field
   * name.
   */
  public IntegralReleasedFragment_ViewBinding(IntegralReleasedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is taken and nulled first; a repeated unbind finds null and throws.
    IntegralReleasedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
