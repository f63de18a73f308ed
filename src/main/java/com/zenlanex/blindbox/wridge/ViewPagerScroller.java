package com.zenlanex.blindbox.wridge;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A Scroller that runs every page scroll over a fixed duration. initViewPagerScroll puts it in
 * place of the ViewPager's own scroller, so smooth page changes (setCurrentItem and the settle
 * after a swipe) take that long.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Duration in ms of every scroll, whatever the ViewPager asks for. 250 is Scroller's default.
     */
    public int scrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // ViewPager keeps its scroller in the private field mScroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
