/*
 * Routes taps on a card row's child views. Tapping select or the row returns that BankBean as
 * RESULT_OK and closes the activity, unless intentType is "3". Delete opens a confirmation that
 * chains to DeleteConfirmListener, PasswordInputListener, then verifyTradePassword with type 2.
 */
package com.zenlanex.blindbox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenlanex.blindbox.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dialog.MessageDialog;

/**
 * Handles taps on child views of a card row. position is the row position in activity.beanList.
 */
public class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final BankActivity activity;

    public ItemChildClickListener(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_select:
            case R.id.ll_root:
                // With "3" the tap does nothing, so the screen is browse-only. With any other
                // value, including the "" default, the chosen card is returned.
                if (!activity.intentType.equals("3")) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", activity.beanList.get(position));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            case R.id.tv_delete:
                new MessageDialog(activity, "是否删除银行卡？", new DeleteConfirmListener(this,position)).showDialog();
                break;
        }
    }

}
