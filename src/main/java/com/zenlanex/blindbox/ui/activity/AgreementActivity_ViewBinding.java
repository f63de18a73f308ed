/*
 * Connects AgreementActivity's title, text and back views through ButterKnife. The back view gets
 * a debounced listener that calls the no-argument onViewClicked. unbind nulls the three fields and
 * detaches that listener, and it throws if it is called a second time.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  public AgreementActivity target;

  public View viewBack;

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // img_back is both a field and the click source. It is found once, cast for imgBack, and kept
    // in viewBack so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.imgBack = null;
    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
