/*
 * Looks up the tabLayout and viewPager of CollegeFragment by id when binding, failing if either
 * one is missing, and nulls both on unbind. The target is cleared first, so unbinding twice throws
 * instead of clearing again.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zenlanex.blindbox.R;

public class CollegeFragment_ViewBinding implements Unbinder {
  public CollegeFragment target;

  public CollegeFragment_ViewBinding(CollegeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollegeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
