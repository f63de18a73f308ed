package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.AgreementActivity;
import com.zenlanex.blindbox.wridge.MyClickSpan;

/**
 * First-run consent: the user agreement and privacy policy, each title opening AgreementActivity.
 * A MessageDialog, so 1 is disagree and 0 agree and it dismisses itself after either; back and
 * outside taps don't close it, so one of the buttons must answer.
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context, ChoiceCallback callback) {
        super(context, "", "不同意", "同意", false, callback);
    }

    @Override
    public void initViews() {
        super.initViews();
        setCancelable(false);

        String content = "欢迎使用！在使用前请仔细阅读《用户协议》和《隐私协议》，点击“同意”即表示您已阅读并同意全部条款。";
        SpannableString spannableString = new SpannableString(content);
        addLink(spannableString, content, "《用户协议》", "user_rule");
        addLink(spannableString, content, "《隐私协议》", "privacy_rule");
        // Without LinkMovementMethod the text view does not pass taps to the click spans.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableString);
    }

    /**
     * Makes the title a link that opens AgreementActivity with the given type.
     */
    public void addLink(SpannableString spannableString, String content, String title, final String type) {
        int start = content.indexOf(title);
        spannableString.setSpan(new MyClickSpan(context.getResources().getColor(R.color.color_2E8CEF), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", type));
            }
        }), start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }
}
