/*
 * Controls the soft keyboard of an EditText. hideSoftInput stops the keyboard from showing on
 * focus by calling the API level's method through reflection, and showSoftInput asks the
 * InputMethodManager to show it.
 */
package com.calralin.player.utils;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class JokerKeyboardUtil {

    /**
     * 隐藏editText的软键盘
     */
    public static void hideSoftInput(EditText editText) {
        String methodName = null;
        // From Jelly Bean the method is setShowSoftInputOnFocus, and on Ice Cream Sandwich it is
        // setSoftInputShownOnFocus. Below that the keyboard is blocked by TYPE_NULL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                // If the reflective call fails, TYPE_NULL is used as the fallback, which also
                // blocks typed input.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            }
        }
    }

    public static void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
