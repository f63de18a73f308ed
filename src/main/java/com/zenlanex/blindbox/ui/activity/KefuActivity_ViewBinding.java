/*
 * Connects KefuActivity's two annotated fields to views found in source and forwards debounced
 * clicks on llBack to onViewClicked. unbind nulls those fields and drops the listener, throwing
 * IllegalStateException on a second call because target is cleared the first time.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class KefuActivity_ViewBinding implements Unbinder {
  public KefuActivity target;

  public View backView;

  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'mLinearLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    // target doubles as the bound flag; null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
