/*
 * Binds PlaceOrderaActivity's points text, list, time text and action layout from a source view,
 * and routes back-image clicks to onViewClicked through a debouncing listener. unbind nulls those
 * fields, detaches the listener and may be called only once.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class PlaceOrderaActivity_ViewBinding implements Unbinder {
  public PlaceOrderaActivity target;

  public View backView;

  public PlaceOrderaActivity_ViewBinding(final PlaceOrderaActivity target, View source) {
    this.target = target;

    View view;
    target.tvIntergal = Utils.findRequiredViewAsType(source, R.id.tv_intergal, "field 'tvIntergal'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // rlyAction is bound as a field only; this class installs no click listener on it.
    target.rlyAction = Utils.findRequiredViewAsType(source, R.id.rly_action, "field 'rlyAction'", RelativeLayout.class);
    // img_back has no field on the activity; its view is kept in backView so unbind can remove the
    // listener.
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
    PlaceOrderaActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntergal = null;
    target.rv = null;
    target.tvTime = null;
    target.rlyAction = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
