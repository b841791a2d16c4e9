/*
 * Asks for a numeric password of at least six characters in one of three modes, taken from the
 * KEY_KEY extra: set, check and resetting. Set and resetting take the password twice, in two
 * stages. Set then opens SecurityQuestionActivity to collect a question and answer, while
 * resetting returns the password straight away. Check compares the input with a password passed
 * in, and its tv_warn link lets the user answer the security question instead. Every successful
 * path ends with setResult(RESULT_OK) and finish, echoing the mode under KEY_KEY. The three
 * launchers pass results from the question screen, or from a nested instance of this screen, back
 * to the original caller.
 */
package com.calralin.player.ui.mime.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.StringUtils;
import com.calralin.player.databinding.VbstActivityPrivatePasswordBinding;
import com.fourlemv.lwlgsd.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.utils.ToastUtils;

public class PrivatePasswordActivity extends WrapperBaseActivity<VbstActivityPrivatePasswordBinding, BasePresenter> {

    //标识
    public static final String KEY_KEY = "key";
    //新建，修改密碼
    public static final String KEY_SET = "set";
    //驗證密碼
    public static final String KEY_CHECK = "check";
    //重置密碼
    public static final String KEY_RESETTING = "resetting";

    //問題
    public static final String KEY_WENTI = "wenti";
    //答案
    public static final String KEY_DAAN = "daan";

    /**
     * The same extra works in both directions: it brings in the stored password for check mode and
     * carries the new password back out from set and resetting.
     */
    public static final String KEY_PASSWORD = "passWord";


    /**
     * Opens the question screen in check mode; a correct answer leads into a nested reset instance
     * of this activity.
     */
    private ActivityResultLauncher questionCheckLauncher;
    /**
     * Receives the question and answer after set mode and returns them together with the confirmed
     * password.
     */
    private ActivityResultLauncher questionSetLauncher;
    /**
     * Receives the new password from the nested reset instance and forwards it to this screen's
     * own caller.
     */
    private ActivityResultLauncher resetLauncher;
    private String key;
    private String pass01;//密码1，为了两次输入密码进行判定
    private String pass02;//密码2，为了两次输入密码进行判定
    /**
     * Filled only in check mode and compared as an exact string on confirm.
     */
    private String oldPassword;

    /**
     * Read in check and resetting modes; tv_warn passes them on so the question screen can show
     * the question and test the answer.
     */
    private String mWenti;
    private String mDaan;


    /**
     * The launchers are registered in the constructor because registerForActivityResult must be
     * called before the activity is started. The first callback uses resetLauncher although it is
     * assigned later; callbacks only run after construction has finished, so it is set by then.
     */
    public PrivatePasswordActivity() {
        questionCheckLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A result other than RESULT_OK, or one with no data Intent, is ignored and leaves
                // this screen open. The question screen returns an empty but non-null Intent, so a
                // correct answer passes this check.
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {
                        ToastUtils.showToast(getString(R.string.vbst_toast_08));

                        Intent intent = new Intent(mContext, PrivatePasswordActivity.class);
                        // After a correct answer this screen opens itself in reset mode; the new
                        // password comes back through resetLauncher.
                        intent.putExtra(KEY_KEY, KEY_RESETTING);
                        resetLauncher.launch(intent);
                    }
                }
            }
        });

        questionSetLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {
                        String wenti = result.getData().getStringExtra(KEY_WENTI);
                        String daan = result.getData().getStringExtra(KEY_DAAN);

                        Intent intent = new Intent();
                        intent.putExtra(KEY_KEY, key);
                        intent.putExtra(KEY_WENTI, wenti);
                        intent.putExtra(KEY_DAAN, daan);
                        // pass02 reaches this point only after it matched pass01, so it is the
                        // confirmed password.
                        intent.putExtra(KEY_PASSWORD, pass02);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        resetLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {
                        LogUtils.debug("-----------------", "resetLauncher");
                        String password = result.getData().getStringExtra(KEY_PASSWORD);
                        Intent intent = new Intent();
                        // This uses the outer mode, normally check, and not the nested screen's
                        // "resetting". The caller therefore sees KEY_CHECK together with a new
                        // KEY_PASSWORD.
                        intent.putExtra(KEY_KEY, key);
                        intent.putExtra(KEY_PASSWORD, password);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        // This listener is empty, so pass01 is read from the field only when tv_ok is pressed.
        binding.etPassword.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String pwd, boolean isInputFinish) {
            }
        });
        binding.etPassword02.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String pwd, boolean isInputFinish) {
                // Tracks the second field as the user types; it is set again from the field when
                // the entry is confirmed.
                pass02 = pwd;
            }
        });
    }

    @Override
    public void initView() {
        // If the extra is missing or unknown, no toolbar title is set and tv_ok matches no branch,
        // so it does nothing.
        key = getIntent().getStringExtra(KEY_KEY);
        if (KEY_SET.equals(key)) {
            //新建，修改密碼
            initToolBar(getString(R.string.vbst_title_08));
        } else if (KEY_CHECK.equals(key)) {
            //驗證密碼
            initToolBar(getString(R.string.vbst_title_09));
            oldPassword = getIntent().getStringExtra(KEY_PASSWORD);
            mWenti = getIntent().getStringExtra(KEY_WENTI);
            mDaan = getIntent().getStringExtra(KEY_DAAN);
            // Only check mode shows tv_warn, the way into the security-question route.
            binding.tvWarn.setVisibility(View.VISIBLE);
        } else if (KEY_RESETTING.equals(key)) {
            //重置密碼
            initToolBar(getString(R.string.vbst_title_10));

            // These are filled only if the launcher supplied them; the nested launch from
            // questionCheckLauncher passes neither, so they stay null there.
            mWenti = getIntent().getStringExtra(KEY_WENTI);
            mDaan = getIntent().getStringExtra(KEY_DAAN);
        }
        CoreManager.getInstance().attachActivity(this);
    }


    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.tv_ok) {
            if (KEY_SET.equals(key) || KEY_RESETTING.equals(key)) {
                // The first field's visibility marks the stage. For example, "12345" is refused
                // with toast 04, while "123456" hides the first field and shows the second with
                // hint 04.
                if (binding.etPassword.getVisibility() == View.VISIBLE) {
                    // The minimum length of six applies at both stages and in check mode.
                    if (StringUtils.isEmpty(binding.etPassword.getText()) || binding.etPassword.getText().toString().length() < 6) {
                        ToastUtils.showToast(getString(R.string.vbst_toast_04));
                        return;
                    }
                    pass01 = binding.etPassword.getText().toString();
                    binding.etPassword.setVisibility(View.GONE);
                    binding.etPassword02.setVisibility(View.VISIBLE);
                    binding.textView5.setText(getString(R.string.vbst_hint_04));
                    binding.etPassword02.requestFocus();
                } else {
                    if (StringUtils.isEmpty(binding.etPassword02.getText()) || binding.etPassword02.getText().toString().length() < 6) {
                        ToastUtils.showToast(getString(R.string.vbst_toast_04));
                        return;
                    }
                    pass02 = binding.etPassword02.getText().toString();
                    // On a mismatch the screen stays at stage two with pass01 kept, so only the
                    // second entry has to be typed again.
                    if (!pass01.equals(pass02)) {
                        ToastUtils.showToast(getString(R.string.vbst_toast_05));
                        return;
                    }
                    // Resetting returns the password at once. Set mode first collects the question
                    // and answer, which come back through questionSetLauncher.
                    if (KEY_RESETTING.equals(key)) {
                        ToastUtils.showToast(getString(R.string.vbst_toast_06));

                        Intent intent = new Intent();
                        intent.putExtra(KEY_KEY, key);
                        intent.putExtra(KEY_PASSWORD, pass02);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        //跳轉問題設置
                        Intent intent = new Intent(mContext, SecurityQuestionActivity.class);
                        intent.putExtra(KEY_KEY, KEY_SET);
                        intent.putExtra(KEY_PASSWORD, pass02);
                        questionSetLauncher.launch(intent);
                    }
                }
            } else if (KEY_CHECK.equals(key)) {
                if (StringUtils.isEmpty(binding.etPassword.getText()) || binding.etPassword.getText().toString().length() < 6) {
                    ToastUtils.showToast(getString(R.string.vbst_toast_04));
                    return;
                }
                // The comparison is exact; if no KEY_PASSWORD extra was passed, oldPassword is
                // null and no input can match.
                if (binding.etPassword.getText().toString().equals(oldPassword)){
                    Intent intent = new Intent();
                    intent.putExtra(KEY_KEY, key);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.vbst_toast_07));
                }
            }
        } else if (i == R.id.tv_warn) {
            // The question and answer loaded in initView go to the question screen, which checks
            // the answer itself.
            Intent intent = new Intent(mContext, SecurityQuestionActivity.class);
            intent.putExtra(KEY_KEY, KEY_CHECK);
            intent.putExtra(KEY_WENTI, mWenti);
            intent.putExtra(KEY_DAAN, mDaan);
            questionCheckLauncher.launch(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_private_password);
    }
}
