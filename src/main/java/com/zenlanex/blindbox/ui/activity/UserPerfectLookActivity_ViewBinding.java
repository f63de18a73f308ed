/*
 * Wires UserPerfectLookActivity's layout to the activity: seventeen fields are looked up and cast,
 * and each clickable view gets a debounced listener. The constructor must run after the layout is
 * set, because every lookup is required and throws when an id is missing or the view has another
 * type. unbind reverses both steps and may run only once, since a second call throws.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

/**
 * Binds UserPerfectLookActivity's fields and sends clicks from nine views to onViewClicked, which
 * tells them apart by id.
 */
public class UserPerfectLookActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public UserPerfectLookActivity target;

  /**
   * Each view* field keeps a clicked view, so unbind can still remove its listener after the
   * activity's matching field has been cleared.
   */
  public View viewImgLeft;

  public View viewImgRight;

  public View viewTvBankid;

  public View viewTvSend;

  public View viewTvRight;

  public View viewRlyAction;

  public View viewTvSearch;

  public View viewTvAddress;

  public View viewImgBack;

  public UserPerfectLookActivity_ViewBinding(final UserPerfectLookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the field and method in its message;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    // ButterKnife's debounce is shared by every such listener: after one click, later clicks on
    // any bound view are ignored until the main looper runs the re-enable that the listener posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step. edName and edIdcard are
    // cast to TextView, while the other ed* fields are EditText, so the layout's views must match
    // these types or the cast throws.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", TextView.class);
    target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", TextView.class);
    target.edBankcard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'edBankcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bankid, "field 'tvBankid' and method 'onViewClicked'");
    target.tvBankid = Utils.castView(view, R.id.tv_bankid, "field 'tvBankid'", TextView.class);
    viewTvBankid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_action, "field 'rlyAction' and method 'onViewClicked'");
    target.rlyAction = Utils.castView(view, R.id.rly_action, "field 'rlyAction'", RelativeLayout.class);
    viewRlyAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlyAddress = Utils.findRequiredViewAsType(source, R.id.rly_address, "field 'rlyAddress'", RelativeLayout.class);
    target.tvBankAddress = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'tvBankAddress'", TextView.class);
    target.llyCode = Utils.findRequiredViewAsType(source, R.id.ly_code, "field 'llyCode'", LinearLayout.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    // img_back binds only a click, because the activity keeps no field for it, so viewImgBack is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the clearing below still works while
    // a repeated call finds null and throws.
    UserPerfectLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.imgLeft = null;
    target.imgRight = null;
    target.edName = null;
    target.edIdcard = null;
    target.edBankcard = null;
    target.tvBankid = null;
    target.edPhone = null;
    target.tvSend = null;
    target.edCode = null;
    target.tvRight = null;
    target.rlyAction = null;
    target.tvSearch = null;
    target.tvAddress = null;
    target.rlyAddress = null;
    target.tvBankAddress = null;
    target.llyCode = null;
    target.tvEditNum = null;

    // Listeners are removed through the saved views because the activity's fields are already
    // null; a listener left in place would keep a reference to target.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewTvBankid.setOnClickListener(null);
    viewTvBankid = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRlyAction.setOnClickListener(null);
    viewRlyAction = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
