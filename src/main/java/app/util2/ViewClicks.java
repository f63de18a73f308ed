package app.util2;

import android.os.SystemClock;
import android.view.View;

/**
 * Click throttling: a click within WINDOW ms of the last accepted one on the same views is dropped.
 */
public class ViewClicks {
    public static final long WINDOW = 1000;

    /**
     * Receives the clicked view. Override accept, or accept2, which accept calls.
     */
    public static abstract class ClickConsumer<T> {
        public void accept(T t) {
            accept2(t);
        }

        public void accept2(T t) {
        }
    }

    public static void throttleClicks(final ClickConsumer<View> consumer, View... views) {
        View.OnClickListener listener = new View.OnClickListener() {
            long last = -WINDOW;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - last < WINDOW) {
                    return;
                }
                last = now;
                consumer.accept(v);
            }
        };
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
