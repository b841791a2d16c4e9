package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a confirm and a cancel button, each reported to the listener.
 */
public class ConfirmDialog extends AlertDialog {

    public interface OnDialogListener {
        void confirm();

        void cancel();
    }

    public ConfirmDialog(Context context, String title, String content, OnDialogListener listener) {
        super(context);
        setTitle(title);
        setMessage(content);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.confirm());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.cancel());
    }
}
