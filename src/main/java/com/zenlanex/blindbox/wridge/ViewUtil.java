package com.zenlanex.blindbox.wridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlanex.blindbox.R;

public class ViewUtil {

    /**
     * The view a list shows when it has no rows or its request failed (the adapter's empty view).
     */
    public static View getErrorView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.view_empty, parent, false);
    }
}
