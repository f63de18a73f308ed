/*
 * A single-action notice with a title, a scrollable message and one acknowledge area, rl_know.
 * Tapping that area reports 0 to the ChoiceCallback and dismisses. Touch-outside cancelling
 * follows cancelable, which defaults to true and is read once in initViews; closing that way calls
 * no callback.
 */
package app.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanex.blindbox.R;

public class NoticeDialog extends BaseDialog implements View.OnClickListener {
    public String  message="";
    public String title="";

    public boolean cancelable=true;

    public ChoiceCallback callback;

    public TextView contentView;

    public NoticeDialog(Context context, String title,String message, ChoiceCallback callback) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.message = message;
    }

    @Override
    public void initViews() {
        contentView = findViewById(R.id.message);
        RelativeLayout relativeLayout = findViewById(R.id.rl_know);
        TextView mtvTitle = findViewById(R.id.title);

        mtvTitle.setText(title);
        contentView.setText(message);
        // Makes the message scroll when it is longer than the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        relativeLayout.setOnClickListener(this);

        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // rl_know is the only view registered with this listener, so this is the only path.
        if ( viewId == R.id.rl_know) {
            callback.onChoice(0);
            dismiss();
        }
    }
}
