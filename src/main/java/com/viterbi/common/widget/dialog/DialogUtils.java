/*
 * Builds a ConfirmDialog from the given texts and listener, and shows it at once.
 */
package com.viterbi.common.widget.dialog;

import android.content.Context;

public class DialogUtils {

    public static void showConfirmDialog(Context context, String title, String content, ConfirmDialog.OnDialogListener listener) {
        new ConfirmDialog(context, title, content, listener).show();
    }
}
