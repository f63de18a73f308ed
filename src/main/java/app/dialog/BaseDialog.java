/*
 * Abstract base for the app's dialogs. The constructor applies DialogStyle, and onCreate sets the
 * subclass layout, sizes the window to screen width and centres it, and only then calls initViews.
 * Because window is stored in setupWindow, subclasses can call setGravity and setAnimations from
 * initViews but not before the dialog is created. It also declares the callback interfaces the
 * subclasses report through.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.util2.NetworkUtils;
import com.zenlanex.blindbox.R;

public abstract class BaseDialog extends Dialog {
    public Context context;
    public Window window;


    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public final void setupWindow() {
        window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The context must be an Activity, since it is cast to one for the width lookup.
        wlp.width = NetworkUtils.getScreenWidth((Activity) context);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wlp);
        // This default runs before initViews, so a subclass that sets touch-outside cancelling
        // there overrides it.
        this.setCanceledOnTouchOutside(true);
    }

    public void setGravity(int gravity){
        // window is null until setupWindow runs in onCreate, so calling this earlier throws.
        window.setGravity(gravity);
    }
    public void setAnimations(int anim){
        window.setWindowAnimations(anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        setupWindow();
        initViews();
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    public interface ChoiceCallback {
        void onChoice(int type);
    }

    public interface InputCallback{
        void onInput(String text,int type);
    }

    public interface PasswordCallback{
        void onResult(String result,String password);
    }

}
