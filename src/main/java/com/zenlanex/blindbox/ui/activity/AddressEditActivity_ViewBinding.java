/*
 * Connects an AddressEditActivity to its inflated layout through ButterKnife. The constructor
 * looks up six views by id and stores them in the activity's fields. It also attaches debounced
 * click listeners to three views, and all three pass the clicked view to the activity's
 * onViewClicked, so that method must tell them apart by id. The three clickable views are kept in
 * this object only so unbind can detach their listeners. unbind must run after the constructor and
 * only once; a second call throws.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zenlanex.blindbox.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  public AddressEditActivity target;

  public View viewTvAddress;

  public View viewBack;

  public View viewAdd;

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    // The address text view is both a bound field and a click source. It is found once as a plain
    // View, cast for the field, and kept in viewTvAddress for unbind.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.switchbtn = Utils.findRequiredViewAsType(source, R.id.switchbtn, "field 'switchbtn'", SwitchButton.class);
    // The back and action views are looked up only for clicks, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_action, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already released, so a repeat
    // call fails here instead of touching nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edName = null;
    target.edMobile = null;
    target.tvAddress = null;
    target.edAddress = null;
    target.switchbtn = null;

    // Listeners are detached before the references are dropped, so these views can no longer call
    // into the released activity.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
