/*
 * Looks up the PhotoView of ImageDetailFragment by id when binding, failing if it is missing, and
 * nulls it on unbind; a second unbind throws because the target is already cleared.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.zenlanex.blindbox.R;

public class ImageDetailFragment_ViewBinding implements Unbinder {
  public ImageDetailFragment target;

  public ImageDetailFragment_ViewBinding(ImageDetailFragment target, View source) {
    this.target = target;

    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
  }
}
