package com.zenlanex.blindbox.wridge;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Field of the six-digit pay password. Digits come from CustomNumKeyView, so the system keyboard
 * stays down; the text is masked and held to six characters.
 */
public class PasswordEditText extends EditText {

    public static final int PASSWORD_LENGTH = 6;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setShowSoftInputOnFocus(false);
    }
}
