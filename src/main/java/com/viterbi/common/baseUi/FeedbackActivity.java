/*
 * Collects feedback text and sends it through whichever app the user picks in the system share
 * chooser, then closes the screen.
 */
package com.viterbi.common.baseUi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;

/**
 * 意见反馈: the text is handed to the system's share chooser.
 */
public class FeedbackActivity extends WrapperBaseActivity<ViewDataBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.title_feedback));
    }

    @Override
    public void bindEvent() {
        // Only the submit view is wired, so onClickCallback treats every call as a submit.
        findViewById(R.id.tv_submit).setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        // Trimmed, so text made only of spaces or line breaks counts as empty and is refused.
        String text = ((EditText) findViewById(R.id.et_feedback)).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getString(R.string.toast_feedback_empty));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_feedback));
        send.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, getString(R.string.title_feedback)));
        // Closes as soon as the chooser opens, so the typed text is lost if the user backs out of
        // the chooser.
        finish();
    }
}
