/*
 * Connects SetUpActivity to its layout. Three display widgets are looked up by id and stored on
 * the activity. Ten clickable views, the back image among them, get listeners that all call the
 * same onViewClicked, which tells them apart by view id. Each clickable view is kept in its own
 * field only so unbind can detach it later. Lookups throw as soon as an id is missing or of the
 * wrong type, so a layout change shows up when the screen opens. unbind may run only once.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zenlanex.blindbox.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public SetUpActivity target;

  public View viewBack;

  /**
   * Each field is named for what its row triggers in the activity. For example, viewRegister holds
   * rly_pwd, which opens RegisterActivity, and viewLogout holds rly_action.
   */
  public View viewCheckRealName;

  public View viewRegister;

  public View viewPayment;

  public View viewAddress;

  public View viewClearCache;

  public View viewCheckUpdate;

  public View viewAbout;

  public View viewLogout;

  public View viewBank;

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    // findRequiredViewAsType also throws if the view with this id is not a SwitchButton.
    target.switchbtn = Utils.findRequiredViewAsType(source, R.id.switchbtn, "field 'switchbtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    // Every listener captures the final target, so the activity stays reachable from these views
    // until unbind clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_idcard, "method 'onViewClicked'");
    viewCheckRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_pwd, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_pay_pwd, "method 'onViewClicked'");
    viewPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_address, "method 'onViewClicked'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_clear, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_version, "method 'onViewClicked'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_action, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_bank, "method 'onViewClicked'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three widget fields live on the activity; the clickable rows have no activity
    // fields, so they are released through this binding's own fields below.
    target.tvVersion = null;
    target.tvClear = null;
    target.switchbtn = null;

    // Each listener is removed before its field is nulled, because the field is the only reference
    // this binding has for reaching that view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckRealName.setOnClickListener(null);
    viewCheckRealName = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewPayment.setOnClickListener(null);
    viewPayment = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
  }
}
