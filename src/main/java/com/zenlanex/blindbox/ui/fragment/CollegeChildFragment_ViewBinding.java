/*
 * Wires the two views of CollegeChildFragment by id and clears them again on unbind.
 * ButterKnife.bind in the fragment's onCreateView leads here, and the constructor looks up
 * recyclerView and swipe, failing if either id is missing. unbind nulls both fields and the
 * target, so a second call throws.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class CollegeChildFragment_ViewBinding implements Unbinder {
  public CollegeChildFragment target;

  public CollegeChildFragment_ViewBinding(CollegeChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollegeChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
