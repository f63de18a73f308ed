/*
 * Shows a two-button notice whose fixed message turns its bracketed agreement title into a
 * tappable orange link, and tapping the link opens AgreementActivity with the extra type
 * user_rule. BaseDialog.onCreate inflates dialog_agreement and then calls initViews, which looks
 * up the views, wires both buttons to onClick and builds the linked text through highlightLink. A
 * button tap reports 1 for cancel or 0 for confirm to the ChoiceCallback, then dismisses the
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.AgreementActivity;
import com.zenlanex.blindbox.wridge.MyClickSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgreementDialog extends BaseDialog implements View.OnClickListener {
    public ChoiceCallback callback;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Read only once, in initViews, so it must be set before the dialog is first shown to change
     * touch-outside cancelling.
     */
    public boolean cancelable=true;
    /**
     * Shadows BaseDialog.context with the same value; highlightLink reads colours through this
     * field.
     */
    public Context context;


    public AgreementDialog(Context context, ChoiceCallback callback) {
        super(context);
        this.callback = callback;
        this.context=context;
    }

    @Override
    public void initViews() {
        messageView = findViewById(R.id.message);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);


        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setCanceledOnTouchOutside(cancelable);
        // The third argument is the pattern, and the corner brackets have no regex meaning, so it
        // matches the title literally, once in this message.
        highlightLink(messageView,"账号信息不全，根据法律法规要求，请尽快实名认证，且知悉《用户协议》。","《用户协议》", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started on top without closing this dialog.
                getContext().startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type","user_rule"));
            }
        });

    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
    }


    /**
     * 设置部分文字颜色
     */
    public void highlightLink(TextView textView, String text, String regular, View.OnClickListener onClickListener) {

        // LinkMovementMethod routes taps on the text to its click spans; without it the span would
        // only colour the text.
        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(text);
        // regular is compiled as a regular expression, so any characters with regex meaning must
        // be escaped. Every match in text gets its own clickable span.
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at
            // either edge.
            spannableString.setSpan(new MyClickSpan(context.getResources().getColor(R.color.text_orange), true, onClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cancel) {
            // The callback runs before dismiss, so it sees the dialog still showing.
            callback.onChoice(1);
            dismiss();
        } else if (viewId == R.id.confirm) {
            callback.onChoice(0);
            dismiss();
        }
    }
}
