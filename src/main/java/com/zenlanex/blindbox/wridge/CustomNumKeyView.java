/*
 * The constructor builds a four-row grid of twelve TextView keys from KEYS, and all taps go
 * through one listener. Each key's tag is its index in KEYS, and onClick uses that index to call
 * deleteNum for the last key or clickNum with the key's label for any other. No tap is reported
 * until setOnCallBack has been called.
 */
package com.zenlanex.blindbox.wridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number keypad for the pay password: rows 1-3, 4-6, 7-9 and a bottom row of a blank key, 0 and
 * delete. A digit key calls clickNum with its digit (the blank key with ""), delete calls
 * deleteNum.
 */
public class CustomNumKeyView extends LinearLayout implements View.OnClickListener {

    /**
     * The order sets the layout, three keys per row, and the delete label must stay last because
     * onClick tests the last index rather than the text.
     */
    public static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    public CallBack callBack;

    public interface CallBack {
        void clickNum(String num);

        void deleteNum();
    }

    public CustomNumKeyView(Context context) {
        this(context, null);
    }

    public CustomNumKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Row height is 50dp converted to pixels, for example 150 px at density 3.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so row is never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setTextSize(22);
            key.setGravity(Gravity.CENTER);
            key.setTag(i);
            key.setOnClickListener(this);
            // Width 0 with weight 1 splits each row into three equal keys.
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (callBack == null) {
            return;
        }
        // This is the index tag set in the constructor; index 9, the blank key, sends the empty
        // string.
        int index = (int) v.getTag();
        if (index == KEYS.length - 1) {
            callBack.deleteNum();
        } else {
            callBack.clickNum(KEYS[index]);
        }
    }
}
