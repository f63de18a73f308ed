package com.zenlanex.blindbox.base;

import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;
import app.util2.ToastUtils;

/**
 * Base of the fragments that inflate their own view and run their own lazy first load
 * (prepareFetchData from onActivityCreated and setUserVisibleHint). It holds the toast and the
 * loading dialog.
 */
public class BaseLoadingFragment extends Fragment {

    public LoadingDialog loadingDialog;

    /**
     * Replies can arrive after the fragment has left its activity; they are then not shown.
     */
    public void showToast(String s) {
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showToast(getActivity().getApplicationContext(), s);
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }
}
