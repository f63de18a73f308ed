/*
 * A bottom sheet for entering a six-digit password through the CustomNumKeyView keypad. Each key
 * press appends a digit while fewer than six are entered, and reaching six calls the
 * PasswordCallback with success and the digits; the close icon reports dismiss with whatever has
 * been typed. The dialog never dismisses itself, so the caller closes it, or calls clearInput to
 * let the user try again.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.wridge.CustomNumKeyView;
import com.zenlanex.blindbox.wridge.PasswordEditText;

import app.util2.NetworkUtils;

public class PasswordDialog extends BaseDialog {
    public Context context;
    public PasswordCallback callback;
    public PasswordEditText passwordField;

    public PasswordDialog(Context context, PasswordCallback callback) {
        super(context);
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void initViews() {
        setGravity(Gravity.BOTTOM);
        setAnimations(R.style.DialogBottomAnim);

        // window was set by setupWindow before initViews, and here the layout is replaced with
        // full screen width and height.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = NetworkUtils.getScreenWidth((Activity) context);
        wlp.height = NetworkUtils.getScreenHeight((Activity) context);
        window.setAttributes(wlp);

        ImageView closeButton=(ImageView)findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // passwordField is assigned below, but this listener only runs after initViews
                // returns, so the field is set by then.
                callback.onResult("dismiss",passwordField.getText().toString());
            }
        });

        passwordField=(PasswordEditText)findViewById(R.id.psw);
        CustomNumKeyView numKeyView=(CustomNumKeyView) findViewById(R.id.customNumKeyView);
        passwordField.setFocusable(true);
        numKeyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String s) {
                // Keys whose text trims to empty add nothing and trigger no callback.
                if (s.trim().isEmpty()){
                    return;
                }

                // Caps the field at six characters while keys keep arriving.
                if (passwordField.getText().toString().length()<6){
                      passwordField.append(s);
                 }

                // Checked after every press: the sixth digit reports success, and any later digit
                // press leaves length 6 and reports success again with the same value.
                if(passwordField.getText().length()==6){
                    callback.onResult("success",passwordField.getText().toString());
                }
            }

            @Override
            public void deleteNum() {
                if (passwordField.getText().length() > 0) {
                    int textLength = passwordField.getText().toString().length();
                    // Removes the range from length-1 to length, the last character; with four
                    // digits it deletes index 3.
                    passwordField.getText().delete(textLength - 1, textLength);
                }
            }
        });
    }

    /**
     * Empties the field so a new six-digit attempt can start.
     */
    public void clearInput(){
        passwordField.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_password;
    }


}
