/*
 * A two-button confirmation with a scrollable message; the three constructors add optional button
 * labels and touch-outside cancelling. initViews fills the views after BaseDialog has inflated
 * dialog_message and uses default labels for empty texts. A tap reports 1 for cancel or 0 for
 * confirm to the ChoiceCallback, then dismisses.
 */
package app.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zenlanex.blindbox.R;

public class MessageDialog extends BaseDialog implements View.OnClickListener {
    public ChoiceCallback callback;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * The defaults are empty strings because initViews calls length and equals on these;
     * constructors must not pass null for cancelText or confirmText.
     */
    public String message="";
    public String cancelText="";
    public String confirmText="";
    public boolean cancelable=true;

    public MessageDialog(Context context, String message, ChoiceCallback callback) {
        super(context);
        this.callback = callback;
        this.message = message;
    }

    public MessageDialog(Context context, String message,String cancelText,String confirmText, ChoiceCallback callback) {
        super(context);
        this.callback = callback;
        this.message = message;
        this.cancelText=cancelText;
        this.confirmText=confirmText;
    }

    public MessageDialog(Context context, String message,String cancelText,String confirmText,boolean cancelable, ChoiceCallback callback) {
        super(context);
        this.callback = callback;
        this.message = message;
        this.cancelText=cancelText;
        this.confirmText=confirmText;
        this.cancelable=cancelable;
    }

    @Override
    public void initViews() {
        messageView = findViewById(R.id.message);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);

        // Lets a long message scroll inside the text view instead of being cut off.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setCanceledOnTouchOutside(cancelable);
        messageView.setText(message);
        // The literal 隐藏 as cancelText removes the cancel button entirely and leaves confirm
        // alone; an empty string instead shows the default 取消 label.
        if (cancelText.equals("隐藏")) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText.length() == 0 ? "取消" : cancelText);
        }
        confirmButton.setText(confirmText.length() == 0 ? "确定" : confirmText);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
    }

    /**
     * Same as show(); the views are built on the first show, through onCreate.
     */
    public void showDialog() {
        this.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cancel) {
            callback.onChoice(1);
            dismiss();
        } else if (viewId == R.id.confirm) {
            callback.onChoice(0);
            dismiss();
        }
    }
}
