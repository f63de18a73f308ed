/*
 * Collects one line of text in the dialog_input layout, showing the given hint. Confirm ignores an
 * empty field; otherwise it passes the text with type 0 to the InputCallback and dismisses. Cancel
 * hides the keyboard and dismisses without calling back. onStop hides the keyboard once more for
 * every way the dialog closes.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanex.blindbox.R;

import app.util2.NetworkUtils;

public class InputDialog extends BaseDialog implements View.OnClickListener {
    public InputCallback callback;
    public EditText inputField;
    public TextView cancelButton;
    public TextView confirmButton;
    public Context context;
    public String hint;


    public InputDialog(Context context, String hint, InputCallback callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.hint = hint;
    }

    @Override
    public void initViews() {
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
        inputField = findViewById(R.id.et_input);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        inputField.setHint(hint);
        // Overrides the base default, so a tap outside does not discard the typed text.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cancel) {
            // context must be an Activity, or the cast throws before dismiss.
            NetworkUtils.hideKeyboard(((Activity) context));
            dismiss();
        } else if (viewId == R.id.confirm) {
            // Only a zero-length field is rejected; a single space is delivered as input.
            if (inputField.getText().toString().isEmpty()) {
                return;
            }
            callback.onInput(inputField.getText().toString(), 0);
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Needs an Activity context for the same cast as the cancel path.
        NetworkUtils.hideKeyboard(((Activity) context));
    }
}
