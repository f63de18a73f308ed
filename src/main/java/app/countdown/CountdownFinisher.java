package app.countdown;

import android.app.Activity;

import io.reactivex.functions.Consumer;

/**
 * Runs when an order's pay countdown has run out: the pay screen closes, since the order can no
 * longer be paid.
 */
public class CountdownFinisher implements Consumer<Long> {
    public Activity activity;

    public CountdownFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
