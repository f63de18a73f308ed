/*
 * Connects ShareActivity to its layout. The constructor finds the three content views, stores them
 * in the activity's fields, and gives the close, copy and save views click listeners that all
 * forward to onViewClicked. Those three views are kept in fields so unbind can detach the
 * listeners and then clear every reference.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  public View viewImgClose;

  public View viewTvCopy;

  public View viewTvSaveImage;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes this lookup fail, and the quoted text names the field
    // in that error.
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.imgCode, "field 'imgCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.llyBg = Utils.findRequiredViewAsType(source, R.id.llyBg, "field 'llyBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClicked'");
    viewImgClose = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveImage, "method 'onViewClicked'");
    viewTvSaveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCode = null;
    target.tvCode = null;
    target.llyBg = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvSaveImage.setOnClickListener(null);
    viewTvSaveImage = null;
  }
}
