/*
 * Both touch methods are gated on isScroll. When it is false they return false without calling
 * ViewPager, so the pager neither intercepts touches from its children nor consumes them, and the
 * event goes back to the parent.
 */
package com.zenlanex.blindbox.wridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes until setScroll(true). Pages still change through
 * setCurrentItem.
 */
public class NoScrollViewPage extends ViewPager {

    /**
     * Starts as false, so a newly inflated pager cannot be swiped.
     */
    public boolean isScroll = false;

    public NoScrollViewPage(Context context) {
        super(context);
    }

    public NoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
