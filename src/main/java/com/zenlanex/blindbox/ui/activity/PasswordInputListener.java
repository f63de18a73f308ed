/*
 * Handles the deletion password dialog: "success" dismisses it and verifies the entered password
 * with type 2 and the row position, which leads to deleteCard; "dismiss" just closes it; any other
 * result is ignored.
 */
package com.zenlanex.blindbox.ui.activity;

import app.dialog.BaseDialog;

public class PasswordInputListener implements BaseDialog.PasswordCallback {
    private final DeleteConfirmListener confirmListener;

    public PasswordInputListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResult(String result, String value) {
        if ("success".equals(result)) {
            confirmListener.listener.activity.passwordDialog.dismiss();
            confirmListener.listener.activity.verifyTradePassword(2, value, confirmListener.position);
        } else if ("dismiss".equals(result)) {
            confirmListener.listener.activity.passwordDialog.dismiss();
        }
    }
}
