/*
 * Connects UserPerfectActivity3's two result texts and sends clicks on rly_action and img_back
 * through debouncing listeners to target.onViewClicked. It keeps those two clickable views so that
 * unbind can detach them later. unbind nulls the target reference before anything else, so calling
 * it twice throws IllegalStateException, and it then clears tvFail, tvSuccess and both listeners.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class UserPerfectActivity3_ViewBinding implements Unbinder {
  public UserPerfectActivity3 target;

  public View confirmView;

  public View backView;

  public UserPerfectActivity3_ViewBinding(final UserPerfectActivity3 target, View source) {
    this.target = target;

    View view;
    // Both texts are required, so a layout missing either id fails at binding time rather than
    // later in initData.
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    // rly_action has no field on target, so confirmView exists only so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.rly_action, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    UserPerfectActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFail = null;
    target.tvSuccess = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
