package com.viterbi.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context appContext;

    /** Called once by the application, so toasts need no context of their own. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
