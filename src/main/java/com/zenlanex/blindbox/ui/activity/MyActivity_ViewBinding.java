/*
 * Connects MyActivity's fields and click handler to the inflated layout, and later disconnects
 * them. The constructor looks up each id under the given root view, casts the view to the field's
 * type and writes it into the activity's public fields. For tappable ids it also installs a
 * debouncing listener that forwards the clicked view to onViewClicked. Every view that gets a
 * listener is also kept in this object's own fields so that unbind can detach it. unbind clears
 * both sets of references and may run only once; a second call throws.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object through that interface can
 * release the views when the activity goes away.
 */
public class MyActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    public MyActivity target;
    /**
     * Each view field here holds a view that was given a click listener, so unbind can remove it;
     * display-only fields such as tvTitle have no counterpart.
     */
    public View viewImgBack;
    public View viewImgRight;
    public View viewImgAvatar;
    public View viewTvVipBuy;
    public View viewTvCopy;
    public View viewTvShare;
    public View viewTvArgument1;
    public View viewTvArgument2;
    public View viewIntegral;
    public View viewReleasedIntegral;
    public View viewAllOrders;
    public View viewNoSendOrders;
    public View viewNoGetOrders;
    public View viewNoCommentOrders;

    /**
     * Every lookup uses findRequiredView or findRequiredViewAsType, which throw if the id is
     * absent from the layout or the view has the wrong class; the quoted text names the field or
     * method in that error. The layout must therefore contain every id listed here.
     */
    public MyActivity_ViewBinding(MyActivity myActivity, View view) {
        this.target = myActivity;
        // For a clickable field the view is found once, then cast for the field, stored for unbind
        // and given a listener, so one lookup serves all three uses.
        View backView = Utils.findRequiredView(view, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        myActivity.imgBack = Utils.castView(backView, R.id.img_back, "field 'imgBack'", ImageView.class);
        this.viewImgBack = backView;
        // DebouncingOnClickListener ignores clicks until its re-enable step has run on the main
        // thread, so a fast double tap calls onViewClicked once and starts one screen, not two.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view itself is passed on, so onViewClicked can choose its branch by
                // view.getId().
                myActivity.onViewClicked(view);
            }
        });
        // Display-only fields use findRequiredViewAsType, which does the lookup and the cast in
        // one call and keeps no extra reference here.
        myActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View rightView = Utils.findRequiredView(view, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        myActivity.imgRight = Utils.castView(rightView, R.id.img_right, "field 'imgRight'", ImageView.class);
        this.viewImgRight = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        // The avatar is both drawn into by bindUserInfo and clickable, so it gets a typed field
        // and a stored listener view.
        View avatarView = Utils.findRequiredView(view, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
        myActivity.imgAvatar = Utils.castView(avatarView, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        this.viewImgAvatar = avatarView;
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        myActivity.imgLevel = Utils.findRequiredViewAsType(view, R.id.img_level, "field 'imgLevel'", ImageView.class);
        myActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        myActivity.tvArea = Utils.findRequiredViewAsType(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        myActivity.tvMobile = Utils.findRequiredViewAsType(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        myActivity.tvVip = Utils.findRequiredViewAsType(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
        myActivity.tvVipTime = Utils.findRequiredViewAsType(view, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
        View vipBuyView = Utils.findRequiredView(view, R.id.tv_vip_buy, "field 'tvVipBuy' and method 'onViewClicked'");
        myActivity.tvVipBuy = Utils.castView(vipBuyView, R.id.tv_vip_buy, "field 'tvVipBuy'", TextView.class);
        this.viewTvVipBuy = vipBuyView;
        vipBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        myActivity.tvCode = Utils.findRequiredViewAsType(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        View copyView = Utils.findRequiredView(view, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        myActivity.tvCopy = Utils.castView(copyView, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        this.viewTvCopy = copyView;
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        View shareView = Utils.findRequiredView(view, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        myActivity.tvShare = Utils.castView(shareView, R.id.tv_share, "field 'tvShare'", TextView.class);
        this.viewTvShare = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        myActivity.tvIntegral = Utils.findRequiredViewAsType(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        myActivity.tvReleasedIntegral = Utils.findRequiredViewAsType(view, R.id.tv_released_integral, "field 'tvReleasedIntegral'", TextView.class);
        myActivity.tvAllNum = Utils.findRequiredViewAsType(view, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
        myActivity.tvShippedNum = Utils.findRequiredViewAsType(view, R.id.tv_shipped_num, "field 'tvShippedNum'", TextView.class);
        myActivity.tvReceivedNum = Utils.findRequiredViewAsType(view, R.id.tv_received_num, "field 'tvReceivedNum'", TextView.class);
        myActivity.tvCompleteNum = Utils.findRequiredViewAsType(view, R.id.tv_complete_num, "field 'tvCompleteNum'", TextView.class);
        View argument1View = Utils.findRequiredView(view, R.id.tv_argument1, "field 'tvArgument1' and method 'onViewClicked'");
        myActivity.tvArgument1 = Utils.castView(argument1View, R.id.tv_argument1, "field 'tvArgument1'", TextView.class);
        this.viewTvArgument1 = argument1View;
        argument1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        View argument2View = Utils.findRequiredView(view, R.id.tv_argument2, "field 'tvArgument2' and method 'onViewClicked'");
        myActivity.tvArgument2 = Utils.castView(argument2View, R.id.tv_argument2, "field 'tvArgument2'", TextView.class);
        this.viewTvArgument2 = argument2View;
        argument2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        myActivity.imgVip = Utils.findRequiredViewAsType(view, R.id.img_vip, "field 'imgVip'", ImageView.class);
        // swipe must resolve to a SwipeRefreshLayout, because MyActivity.initData calls
        // setOnRefreshListener on this field.
        myActivity.swipe = Utils.findRequiredViewAsType(view, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        // These views have no field in MyActivity; only a listener is set, and the view
        // is kept for unbind. These ids must stay equal to the case labels in onViewClicked, or
        // the click reaches no branch.
        View integralView = Utils.findRequiredView(view, R.id.ll_integral, "method 'onViewClicked'");
        this.viewIntegral = integralView;
        integralView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        View releasedIntegralView = Utils.findRequiredView(view, R.id.ll_released_integral, "method 'onViewClicked'");
        this.viewReleasedIntegral = releasedIntegralView;
        releasedIntegralView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        // The four order rows all forward to the same handler; onViewClicked tells them apart by
        // id and picks the order status string from that.
        View allOrdersView = Utils.findRequiredView(view, R.id.ll_order_all, "method 'onViewClicked'");
        this.viewAllOrders = allOrdersView;
        allOrdersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        View noSendView = Utils.findRequiredView(view, R.id.ll_order_nosend, "method 'onViewClicked'");
        this.viewNoSendOrders = noSendView;
        noSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        View noGetView = Utils.findRequiredView(view, R.id.ll_order_noget, "method 'onViewClicked'");
        this.viewNoGetOrders = noGetView;
        noGetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
        View noCommentView = Utils.findRequiredView(view, R.id.ll_order_nocomment, "method 'onViewClicked'");
        this.viewNoCommentOrders = noCommentView;
        noCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myActivity.onViewClicked(view);
            }
        });
    }

    /**
     * Clears every field the constructor set in the activity and removes each listener it added,
     * then drops its own references, so the views no longer point back to the activity through
     * this object.
     */
    @Override
    public void unbind() {
        MyActivity myActivity = this.target;
        // A null target means unbind has already run; the method then throws instead of silently
        // returning.
        if (myActivity != null) {
            // target is cleared first, so even if a later line threw, a second call would report
            // the bindings as already cleared.
            this.target = null;
            myActivity.imgBack = null;
            myActivity.tvTitle = null;
            myActivity.imgRight = null;
            myActivity.imgAvatar = null;
            myActivity.imgLevel = null;
            myActivity.tvName = null;
            myActivity.tvArea = null;
            myActivity.tvMobile = null;
            myActivity.tvVip = null;
            myActivity.tvVipTime = null;
            myActivity.tvVipBuy = null;
            myActivity.tvCode = null;
            myActivity.tvCopy = null;
            myActivity.tvShare = null;
            myActivity.tvIntegral = null;
            myActivity.tvReleasedIntegral = null;
            myActivity.tvAllNum = null;
            myActivity.tvShippedNum = null;
            myActivity.tvReceivedNum = null;
            myActivity.tvCompleteNum = null;
            myActivity.tvArgument1 = null;
            myActivity.tvArgument2 = null;
            myActivity.imgVip = null;
            myActivity.swipe = null;
            // Setting the listener to null detaches the callback that captured myActivity, so the
            // view no longer reaches the activity through it.
            this.viewImgBack.setOnClickListener(null);
            this.viewImgBack = null;
            this.viewImgRight.setOnClickListener(null);
            this.viewImgRight = null;
            this.viewImgAvatar.setOnClickListener(null);
            this.viewImgAvatar = null;
            this.viewTvVipBuy.setOnClickListener(null);
            this.viewTvVipBuy = null;
            this.viewTvCopy.setOnClickListener(null);
            this.viewTvCopy = null;
            this.viewTvShare.setOnClickListener(null);
            this.viewTvShare = null;
            this.viewTvArgument1.setOnClickListener(null);
            this.viewTvArgument1 = null;
            this.viewTvArgument2.setOnClickListener(null);
            this.viewTvArgument2 = null;
            this.viewIntegral.setOnClickListener(null);
            this.viewIntegral = null;
            this.viewReleasedIntegral.setOnClickListener(null);
            this.viewReleasedIntegral = null;
            this.viewAllOrders.setOnClickListener(null);
            this.viewAllOrders = null;
            this.viewNoSendOrders.setOnClickListener(null);
            this.viewNoSendOrders = null;
            this.viewNoGetOrders.setOnClickListener(null);
            this.viewNoGetOrders = null;
            this.viewNoCommentOrders.setOnClickListener(null);
            this.viewNoCommentOrders = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
