package app.main.core.util2.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager's look: the page in the middle at full size, its neighbours shrunk towards 0.8
 * as they move away.
 */
public class BoxPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the page in the middle and -1 / 1 for the pages either side.
        float scale = Math.max(0.8f, 1 - Math.abs(position) * 0.2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
