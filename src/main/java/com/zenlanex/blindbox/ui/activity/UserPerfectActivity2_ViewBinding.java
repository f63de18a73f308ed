/*
 * Connects the UserPerfectActivity2 layout through ButterKnife by putting the card, bank-name,
 * phone, code and send views into the target's fields. Clicks on tv_bank_name, tv_send, img_back,
 * rly_action and img_query all go through debouncing listeners to target.onViewClicked, which
 * switches on the view id. Each clicked view is kept in a field here so that unbind can remove its
 * listener. unbind clears target before anything else, so a second call throws
 * IllegalStateException.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class UserPerfectActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which uses null to detect a repeated call.
   */
  public UserPerfectActivity2 target;

  public View bankNameView;

  public View sendCodeView;

  public View backView;

  public View actionView;

  public View queryView;

  public UserPerfectActivity2_ViewBinding(final UserPerfectActivity2 target, View source) {
    this.target = target;

    View view;
    target.edBankcard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'edBankcard'", EditText.class);
    // tv_bank_name is both a bound field and a click source, so the same view is cast into
    // tvBankName and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type check here is against TextView, matching the declared type of the field, so any
    // TextView subclass in the layout passes it.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", TextView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back and rly_action have no fields on target and are looked up only to attach the click
    // route.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_action, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // queryView holds img_query, the lookup button. The submit action is rly_action.
    view = Utils.findRequiredView(source, R.id.img_query, "method 'onViewClicked'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserPerfectActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edBankcard = null;
    target.tvBankName = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvSend = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the released activity.
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    queryView.setOnClickListener(null);
    queryView = null;
  }
}
