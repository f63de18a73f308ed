package com.zenlanex.blindbox.wridge;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span drawn in the given colour, underlined or not, that hands taps to a
 * View.OnClickListener. The TextView needs LinkMovementMethod for the taps to arrive.
 */
public class MyClickSpan extends ClickableSpan {

    public int color;
    public boolean underline;
    public View.OnClickListener clickListener;

    public MyClickSpan(int color, boolean underline, View.OnClickListener clickListener) {
        this.color = color;
        this.underline = underline;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
