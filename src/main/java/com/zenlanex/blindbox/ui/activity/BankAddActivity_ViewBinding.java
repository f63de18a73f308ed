/*
 * Connects BankAddActivity's views to its fields and sends clicks on six views to its
 * onViewClicked. The constructor looks up each required view in the source view and casts it where
 * the activity keeps a field for it. It also stores each clickable view in a field of its own so
 * that unbind can later remove its listener. unbind may run only once; it clears the activity's
 * view fields and the listeners and lets go of the activity.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanex.blindbox.R;

public class BankAddActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    public BankAddActivity target;
    public View viewBankName;
    public View viewSend;
    public View viewRight;
    public View viewAction;
    /**
     * viewBack and viewBankNameIcon have no matching field on the activity, so these fields are
     * the only references this class keeps to those views.
     */
    public View viewBankNameIcon;
    public View viewBack;

    public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.edBankcard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'edBankcard'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName' and method 'onViewClicked'");
        target.tvBankName = Utils.castView(view, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
        viewBankName = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks; each listener passes the
        // clicked view on to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_action, "field 'rlyAction' and method 'onViewClicked'");
        target.rlyAction = Utils.castView(view, R.id.rly_action, "field 'rlyAction'", RelativeLayout.class);
        viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound only to the method are looked up without a cast, since the activity keeps no
        // field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bankName, "method 'onViewClicked'");
        viewBankNameIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BankAddActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views.
        target.edBankcard = null;
        target.tvBankName = null;
        target.edPhone = null;
        target.edCode = null;
        target.tvSend = null;
        target.tvNickname = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rlyAction = null;

        // Each stored view loses its click listener, so a late click can no longer reach the
        // released activity.
        viewBankName.setOnClickListener(null);
        viewBankName = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewAction.setOnClickListener(null);
        viewAction = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBankNameIcon.setOnClickListener(null);
        viewBankNameIcon = null;
    }
}
