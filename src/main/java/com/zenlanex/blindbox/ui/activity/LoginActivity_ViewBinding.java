/*
 * Wires LoginActivity's eight annotated view fields to views found in source and forwards
 * debounced clicks from four views to onViewClicked(View), which switches on the clicked view's
 * id. tvLoginType is both a field and a click target, so it is looked up once as a plain View and
 * then cast. unbind nulls every field, removes the four listeners, and throws
 * IllegalStateException on a second call because target is cleared the first time.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View loginTypeView;

  public View finishView;

  public View checkView;

  public View registerView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.edMobile = Utils.findRequiredViewAsType(source, R.id.edMobile, "field 'edMobile'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    // Kept as loginTypeView so unbind can remove its listener; castView then checks that the same
    // view is a TextView for the field.
    loginTypeView = Utils.findRequiredView(source, R.id.tvLoginType, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(loginTypeView, R.id.tvLoginType, "field 'tvLoginType'", TextView.class);
    loginTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgFinish, llCheck and tvRegister are held only as Views, since onViewClicked is bound to
    // them but no field is.
    finishView = Utils.findRequiredView(source, R.id.imgFinish, "method 'onViewClicked'");
    finishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    checkView = Utils.findRequiredView(source, R.id.llCheck, "method 'onViewClicked'");
    checkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    registerView = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    registerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag; null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMobile = null;
    target.etPwd = null;
    target.tvSend = null;
    target.btnNext = null;
    target.tvRule = null;
    target.imgCheck = null;
    target.tvLine = null;
    target.tvLoginType = null;

    // Clearing the listeners drops the anonymous callbacks, each of which holds a reference to the
    // activity.
    loginTypeView.setOnClickListener(null);
    loginTypeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
