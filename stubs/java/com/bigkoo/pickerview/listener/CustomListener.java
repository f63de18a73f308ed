// Stand-in for Android-PickerView (com.bigkoo.pickerview): given the screen's own top layout of the
// picker once it is inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
