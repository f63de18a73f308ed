/*
 * Attaches MainActivity's views from an inflated layout, routes their clicks, and releases
 * everything in unbind. The constructor fills 32 view fields on the activity. It gives 13 views a
 * debouncing click listener that forwards the tapped view to MainActivity.onViewClicked, which
 * must tell the views apart by id. Each clickable view is also kept in a field here, so unbind can
 * detach its listener after the activity fields are nulled. Binding is one-shot: unbind clears
 * target first, so a second call throws.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.wridge.MySwipeRefreshLayout;
import com.zenlanex.blindbox.wridge.NoScrollViewPage;
import com.youth.banner.Banner;

import master.flame.danmaku.ui.widget.DanmakuView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; null means the bindings are already
   * released.
   */
  public MainActivity target;

  /**
   * Each view* field holds a clickable view found by the constructor and is kept only so unbind
   * can remove its listener; all of them are non-null between construction and unbind.
   */
  public View viewTvKefu;

  public View viewTvRule;

  public View viewRlyLogin;

  public View viewLlySystemNews;

  public View viewTvSignin;

  public View viewRlyMy;

  public View viewTvPrizeList1;

  public View viewTvPrizeList2;

  public View viewTvPrizeList3;

  public View viewTvPrizeList;

  public View viewTvShare;

  public View viewTvShop;

  public View viewTvCollege;

  /**
   * Every lookup is required, so a missing id throws during construction, and the quoted
   * description names the field or method in the error. All these views must therefore exist in
   * the layout passed as source.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once untyped and then cast for the
    // field, while the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvKefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tvKefu, "field 'tvKefu'", TextView.class);
    viewTvKefu = view;
    // The debouncing listener ignores clicks that follow another too closely, and it hands the
    // view to the activity so one handler serves every clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view used only as a field is found and cast in a single call.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    target.llyVip = Utils.findRequiredViewAsType(source, R.id.llyVip, "field 'llyVip'", LinearLayout.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'tvBuyNum'", TextView.class);
    // banner and dmkShowDanmu are library widgets that are only assigned here, with no setup.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.dmkShowDanmu = Utils.findRequiredViewAsType(source, R.id.dmkShowDanmu, "field 'dmkShowDanmu'", DanmakuView.class);
    target.rlyBuy = Utils.findRequiredViewAsType(source, R.id.rlyBuy, "field 'rlyBuy'", RelativeLayout.class);
    target.rlyOpen = Utils.findRequiredViewAsType(source, R.id.rlyOpen, "field 'rlyOpen'", RelativeLayout.class);
    // rlyLogin is both a RelativeLayout field and a click target, so it goes through the find,
    // cast and listener steps.
    view = Utils.findRequiredView(source, R.id.rlyLogin, "field 'rlyLogin' and method 'onViewClicked'");
    target.rlyLogin = Utils.castView(view, R.id.rlyLogin, "field 'rlyLogin'", RelativeLayout.class);
    viewRlyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // swipe and viewpager use the app's own widget classes, so the layout must declare those
    // classes or subclasses of them for the cast to pass.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPage.class);
    // llyClick is cast to RelativeLayout, so the activity field must accept a RelativeLayout.
    target.llyClick = Utils.findRequiredViewAsType(source, R.id.llyClick, "field 'llyClick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llySystemNews, "field 'llySystemNews' and method 'onViewClicked'");
    target.llySystemNews = Utils.castView(view, R.id.llySystemNews, "field 'llySystemNews'", LinearLayout.class);
    viewLlySystemNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignin, "field 'tvSignin' and method 'onViewClicked'");
    target.tvSignin = Utils.castView(view, R.id.tvSignin, "field 'tvSignin'", TextView.class);
    viewTvSignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyLeft = Utils.findRequiredViewAsType(source, R.id.llyLeft, "field 'llyLeft'", LinearLayout.class);
    target.llyRight = Utils.findRequiredViewAsType(source, R.id.llyRight, "field 'llyRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlyMy, "field 'rlyMy' and method 'onViewClicked'");
    // rlyMy is cast to LinearLayout; a layout view of another layout class fails the cast at bind
    // time.
    target.rlyMy = Utils.castView(view, R.id.rlyMy, "field 'rlyMy'", LinearLayout.class);
    viewRlyMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrizeList1, "field 'tvPrizeList1' and method 'onViewClicked'");
    // tvPrizeList1 to tvPrizeList3 are cast to ImageView, while tvPrizeList below is a TextView;
    // changing the type on either the layout side or the field side means changing the other to
    // match.
    target.tvPrizeList1 = Utils.castView(view, R.id.tvPrizeList1, "field 'tvPrizeList1'", ImageView.class);
    viewTvPrizeList1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrizeList2, "field 'tvPrizeList2' and method 'onViewClicked'");
    target.tvPrizeList2 = Utils.castView(view, R.id.tvPrizeList2, "field 'tvPrizeList2'", ImageView.class);
    viewTvPrizeList2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrizeList3, "field 'tvPrizeList3' and method 'onViewClicked'");
    target.tvPrizeList3 = Utils.castView(view, R.id.tvPrizeList3, "field 'tvPrizeList3'", ImageView.class);
    viewTvPrizeList3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrizeList, "field 'tvPrizeList' and method 'onViewClicked'");
    target.tvPrizeList = Utils.castView(view, R.id.tvPrizeList, "field 'tvPrizeList'", TextView.class);
    viewTvPrizeList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tvShop, "field 'tvShop'", TextView.class);
    viewTvShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvOpen and the image views that follow are plain fields with no click handler.
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    target.imgOpenBg = Utils.findRequiredViewAsType(source, R.id.imgOpenBg, "field 'imgOpenBg'", ImageView.class);
    target.imgWenan = Utils.findRequiredViewAsType(source, R.id.imgWenan, "field 'imgWenan'", ImageView.class);
    target.imgAvatarBg = Utils.findRequiredViewAsType(source, R.id.imgAvatarBg, "field 'imgAvatarBg'", ImageView.class);
    // This view has no activity field. It is found only to attach the click handler, and
    // viewTvCollege holds it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_college, "method 'onViewClicked'");
    viewTvCollege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy lets this.target be nulled first, so any later call throws while this
    // call still clears the fields.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 32 activity fields the constructor set, in the same order, so the activity
    // no longer holds the views.
    target.tvKefu = null;
    target.tvRule = null;
    target.rvType = null;
    target.imgAvatar = null;
    target.imgLevel = null;
    target.tvVip = null;
    target.llyVip = null;
    target.tvBuyNum = null;
    target.banner = null;
    target.dmkShowDanmu = null;
    target.rlyBuy = null;
    target.rlyOpen = null;
    target.rlyLogin = null;
    target.swipe = null;
    target.tvNum = null;
    target.viewpager = null;
    target.llyClick = null;
    target.llySystemNews = null;
    target.tvSignin = null;
    target.llyLeft = null;
    target.llyRight = null;
    target.rlyMy = null;
    target.tvPrizeList1 = null;
    target.tvPrizeList2 = null;
    target.tvPrizeList3 = null;
    target.tvPrizeList = null;
    target.tvShare = null;
    target.tvShop = null;
    target.tvOpen = null;
    target.imgOpenBg = null;
    target.imgWenan = null;
    target.imgAvatarBg = null;

    // Listeners are removed from the views themselves, not only dropped as references, so a click
    // after unbind no longer reaches the activity.
    viewTvKefu.setOnClickListener(null);
    viewTvKefu = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewRlyLogin.setOnClickListener(null);
    viewRlyLogin = null;
    viewLlySystemNews.setOnClickListener(null);
    viewLlySystemNews = null;
    viewTvSignin.setOnClickListener(null);
    viewTvSignin = null;
    viewRlyMy.setOnClickListener(null);
    viewRlyMy = null;
    viewTvPrizeList1.setOnClickListener(null);
    viewTvPrizeList1 = null;
    viewTvPrizeList2.setOnClickListener(null);
    viewTvPrizeList2 = null;
    viewTvPrizeList3.setOnClickListener(null);
    viewTvPrizeList3 = null;
    viewTvPrizeList.setOnClickListener(null);
    viewTvPrizeList = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvShop.setOnClickListener(null);
    viewTvShop = null;
    // tv_college is released here like the others, even though it never had an activity field.
    viewTvCollege.setOnClickListener(null);
    viewTvCollege = null;
  }
}
