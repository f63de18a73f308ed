/*
 * Handles the delete prompt: choice 0 opens a trade-password dialog, stored in
 * activity.passwordDialog so PasswordInputListener can dismiss it, and the row position is carried
 * along for deletion.
 */
package com.zenlanex.blindbox.ui.activity;

import app.dialog.BaseDialog;
import app.dialog.PasswordDialog;

public class DeleteConfirmListener implements BaseDialog.ChoiceCallback {
    final ItemChildClickListener listener;
    public final int position;

    public DeleteConfirmListener(ItemChildClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onChoice(int index) {
        if (index == 0) {
            listener.activity.passwordDialog = new PasswordDialog(listener.activity, new PasswordInputListener(this));
            listener.activity.passwordDialog.show();
        }
    }
}
