/*
 * Stand-in for the ffmpeg library's progress dialog (its build can't be had here): a dialog with
 * one horizontal progress bar from 0 to 100.
 */
package com.frank.ffmpeg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class FFmepgProgressDialog extends Dialog {

    public FFmepgProgressDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private ProgressBar progressBar;

        public Builder(Context context) {
            this.context = context;
        }

        public FFmepgProgressDialog create() {
            FFmepgProgressDialog dialog = new FFmepgProgressDialog(context);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            dialog.setContentView(progressBar);
            dialog.setCancelable(false);
            return dialog;
        }

        public void setProgress(int progress) {
            progressBar.setProgress(progress);
        }
    }
}
