package com.zenlanex.blindbox.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Small helpers the profile screens' tests share: taps, pickers, dialogs. */
public abstract class ProfileTestBase extends AppTest {
    /** A 1x1 PNG, in Base64 and as bytes. */
    public static final String PNG64 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
    public static final byte[] PNG = Base64.getDecoder().decode(PNG64);

    /** Clicks a view, then lets the main looper run (ButterKnife takes one click per frame). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's touch and lift on the view (for widgets that read touches, not clicks). */
    public static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with this id on the activity's screen. */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Chooses the positions in the latest picker's lists, one per level, and confirms. */
    public static void pick(int... positions) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), all);
        int level = 0;
        for (View v : all) {
            if (v instanceof ListView && level < positions.length) {
                ((ListView) v).performItemClick(null, positions[level], positions[level]);
                level++;
            }
        }
        View finish = picker.findViewById(R.id.tv_finish);
        if (finish == null) {
            for (View v : all) {
                if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) finish = v;
            }
        }
        finish.performClick();
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Clicks the confirm button of the latest MessageDialog. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** Hands a result back to the activity that asked for it, as the system does. */
    public static void answer(Activity caller, Intent started, Intent data) {
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, data);
    }
}
