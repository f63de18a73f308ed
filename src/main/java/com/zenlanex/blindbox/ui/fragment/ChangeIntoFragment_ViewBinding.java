/*
 * Connects ChangeIntoFragment's three fields and its two buttons to the layout, and disconnects
 * them in unbind(). Both tv_max and iv_submit call the same onViewClicked(View) and pass the
 * tapped view, which the fragment tells apart by id.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class ChangeIntoFragment_ViewBinding implements Unbinder {
  public ChangeIntoFragment target;

  /**
   * Kept so unbind() can remove the listener installed on it.
   */
  public View viewMax;

  public View viewSubmit;

  public ChangeIntoFragment_ViewBinding(final ChangeIntoFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time when an id is absent or its view has another type.
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    target.edActualMoney = Utils.findRequiredViewAsType(source, R.id.ed_actualMoney, "field 'edActualMoney'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_max, "method 'onViewClicked'");
    viewMax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeIntoFragment target = this.target;
    // Calling unbind() twice throws. After the first call the fragment's view fields are null
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMoney = null;
    target.edActualMoney = null;
    target.tvDis = null;

    viewMax.setOnClickListener(null);
    viewMax = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
