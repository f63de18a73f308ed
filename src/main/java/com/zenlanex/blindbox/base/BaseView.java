/*
 * Contract a screen gives its presenter: toast, loading display, error display and its Context.
 */
package com.zenlanex.blindbox.base;

import android.content.Context;

public interface BaseView {

    void showToast(String s);

    void showLoading();

    void hideLoading();

    void showErr();

    Context getContext();
}
