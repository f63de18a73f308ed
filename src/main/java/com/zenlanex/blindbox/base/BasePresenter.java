/*
 * Holds a BaseView from attachView until detachView and offers toast and loading-dialog helpers
 * built on that view's Context. The toast is static and shared by every presenter; it is reused by
 * resetting its text, so a new message replaces the shown one instead of stacking. The loading
 * dialog is created on first use and kept for later calls.
 */
package com.zenlanex.blindbox.base;

import android.widget.Toast;

import app.dialog.LoadingDialog;

public class BasePresenter<V extends BaseView> {

    public static final int MOVE_UPDATA = 1;
    public static final int MOVE_LOADING = 2;
    public static Toast toast = null;


    public V mvpView;
    public LoadingDialog loadingDialog;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;

    }

    public void detachView() {
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public V getView() {
        return mvpView;
    }

    /**
     * Needs an attached view: after detachView mvpView is null and getContext throws
     * NullPointerException. The shared toast is built on the application context, so it does not
     * hold on to a screen.
     */
    public void showToast(String s)
    {
        if (toast == null) {
            toast = Toast.makeText(mvpView.getContext().getApplicationContext(), s, Toast.LENGTH_LONG);
        } else {
            toast.setText(s);
        }
        toast.show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getView().getContext());
        }
        loadingDialog.show();
    }

    public void showLoading(String m) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getView().getContext());
        }
        loadingDialog.show();
    }

    /**
     * If no dialog exists yet, one is created just to be dismissed, so this also needs an attached
     * view.
     */
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getView().getContext());
        }
        loadingDialog.dismiss();
    }
}
