/*
 * A dialog with a transparent window that shows the loading layout and drives its
 * AVLoadingIndicatorView: show starts the indicator's fade-in and dismiss starts its fade-out.
 * Unlike the BaseDialog subclasses, it sets its content in the constructor, so its views exist as
 * soon as it is built.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanex.blindbox.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    public TextView messageView;
    public RelativeLayout container;
    public AVLoadingIndicatorView loadingView;

    public LoadingDialog(Context context) {
        super(context);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own views are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_loading);
        container = findViewById(R.id.container);
        loadingView = findViewById(R.id.loading);
        messageView = findViewById(R.id.message);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        loadingView.smoothToHide();
    }

    @Override
    public void show() {
        super.show();
        loadingView.smoothToShow();
    }
}
