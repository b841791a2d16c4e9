/*
 * Stand-in for the password-box widget library (its build can't be had here): a password field
 * that reports each change of its text, and whether the six-character box is full.
 */
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MNPasswordEditText extends EditText {

    private static final int BOX_COUNT = 6;

    /** Told of each change: the text, and whether every box is filled. */
    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isInputFinish);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChange(s.toString(), s.length() >= BOX_COUNT);
            }
        });
    }
}
