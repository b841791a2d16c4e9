/*
 * Collects or checks a security question and answer, in the mode given by
 * PrivatePasswordActivity.KEY_KEY. In set mode the user types a question in et01 and an answer in
 * et02, and both are returned. In check mode the question input is hidden, the passed question is
 * shown in tv01, and only an answer equal to the passed one returns RESULT_OK. An empty answer is
 * refused in both modes before any other check.
 */
package com.calralin.player.ui.mime.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.calralin.player.databinding.VbstActivitySecurityQuestionBinding;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;

public class SecurityQuestionActivity extends WrapperBaseActivity<VbstActivitySecurityQuestionBinding, BasePresenter> {

    private String key;
    private String passWord;
    private String wenti;
    private String daan;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        key = getIntent().getStringExtra(PrivatePasswordActivity.KEY_KEY);
        passWord = getIntent().getStringExtra(PrivatePasswordActivity.KEY_PASSWORD);
        if (PrivatePasswordActivity.KEY_SET.equals(key)) {
            initToolBar(getString(R.string.vbst_title_11));

        } else if (PrivatePasswordActivity.KEY_CHECK.equals(key)){
            initToolBar(getString(R.string.vbst_title_12));
            // In check mode only the answer field stays editable.
            binding.et01.setVisibility(View.GONE);
            wenti = getIntent().getStringExtra(PrivatePasswordActivity.KEY_WENTI);
            daan = getIntent().getStringExtra(PrivatePasswordActivity.KEY_DAAN);
            binding.tv01.setText(wenti);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.tv_ok) {
            // The answer is trimmed before use, so "  blue " becomes "blue". Set mode stores the
            // trimmed form, and check mode compares in the same trimmed form.
            String answer = binding.et02.getText().toString().trim();
            if (StringUtils.isEmpty(answer)){
                ToastUtils.showToast(getString(R.string.vbst_toast_09));
                return;
            }
            if (PrivatePasswordActivity.KEY_SET.equals(key)){
                String wenti = binding.et01.getText().toString().trim();
                if (StringUtils.isEmpty(wenti)){
                    ToastUtils.showToast(getString(R.string.vbst_toast_10));
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(PrivatePasswordActivity.KEY_WENTI, wenti);
                intent.putExtra(PrivatePasswordActivity.KEY_DAAN, answer);
                setResult(RESULT_OK, intent);
                finish();
            } else if (PrivatePasswordActivity.KEY_CHECK.equals(key)) {
                // The comparison is exact and case-sensitive; if no answer was passed, daan is
                // null and no answer matches.
                if (!answer.equals(daan)){
                    ToastUtils.showToast(getString(R.string.vbst_toast_11));
                    return;
                }
                Intent intent = new Intent();
                // An empty Intent is sent so that the caller's non-null data check passes.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_security_question);
    }
}
