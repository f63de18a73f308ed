/*
 * Connects EditMobileActivity to its layout. The constructor finds the code input, both new-number
 * inputs and the send text in the given root view, stores them on the activity, and routes taps on
 * three views to the activity's single onViewClicked handler. The clicked views are kept in fields
 * so that unbind can remove their listeners; unbind works only once.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class EditMobileActivity_ViewBinding implements Unbinder {
  public EditMobileActivity target;

  public View viewTvSend;

  public View viewFinish;

  public View viewTvNext;

  public EditMobileActivity_ViewBinding(final EditMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps gives a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edNewMobile = Utils.findRequiredViewAsType(source, R.id.ed_newMobile, "field 'edNewMobile'", EditText.class);
    target.edNewMobileTwo = Utils.findRequiredViewAsType(source, R.id.ed_newMobileTwo, "field 'edNewMobileTwo'", EditText.class);
    // The finish and next views are only clicked and are not stored on the activity, so only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditMobileActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCode = null;
    target.tvSend = null;
    target.edNewMobile = null;
    target.edNewMobileTwo = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
