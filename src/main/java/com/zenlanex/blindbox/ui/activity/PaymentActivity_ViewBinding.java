/*
 * Binds PaymentActivity's title, three input fields, send view and back image from a source view,
 * and routes clicks on the send view, the back image and the submit view to onViewClicked through
 * debouncing listeners. The clickable views are also kept in this object so unbind can detach
 * their listeners; unbind then nulls every bound field and is allowed only once.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  public PaymentActivity target;

  public View sendView;

  public View backView;

  public View submitView;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edPwdTwo = Utils.findRequiredViewAsType(source, R.id.ed_pwd_two, "field 'edPwdTwo'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // tv_send is both a field and a click target, so it is looked up once, cast for the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back is likewise both the imgBack field and a click target.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rly_action has no field on the activity; it is only a click target, kept in submitView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rly_action, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // After the first unbind target is null, so a second call throws rather than touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edPwd = null;
    target.edPwdTwo = null;
    target.edCode = null;
    target.tvSend = null;
    target.imgBack = null;

    // Each stored view loses its click listener before its reference is dropped.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
