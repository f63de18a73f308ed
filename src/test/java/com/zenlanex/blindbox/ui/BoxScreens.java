package com.zenlanex.blindbox.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.PlaceOrderaActivity;

import java.time.Duration;

import org.robolectric.android.controller.ActivityController;

/** The steps the box tests share: buying, rows of lists. */
public abstract class BoxScreens extends AppTest {

    /** Buys count of the first box from home as a user does, and opens the pay screen it starts. */
    ActivityController<PlaceOrderaActivity> checkout(MainActivity main, int count) {
        main.rlyBuy.performClick();
        for (int k = 1; k < count; k++) main.payDialog.findViewById(R.id.add).performClick();
        main.payDialog.findViewById(R.id.relativeCoupon).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<PlaceOrderaActivity> pay = started(PlaceOrderaActivity.class);
        await(() -> pay.get().paymentTypes.size() == 4);
        return pay;
    }

    /** The row's child view, once the list has been laid out. */
    public static View child(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // a frame, and past ViewClicks' window
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
