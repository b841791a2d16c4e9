/*
 * Gives each screen a bound layout and a shared loading dialog. A subclass calls
 * setDataBindingLayout after super.onCreate, so mContext is already set. bindLayout fills binding
 * before initView and bindEvent run, so both of them can use it. A subclass can override
 * bindLayout to wrap the layout, as WrapperBaseActivity does.
 */
package com.viterbi.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

/**
 * Base screen: setDataBindingLayout binds the layout, then runs initView and bindEvent.
 */
public abstract class BaseActivity<T extends ViewDataBinding, P extends BasePresenter> extends AppCompatActivity {

    protected T binding;
    protected FragmentActivity mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * The order matters: initView and bindEvent read binding, so it has to be assigned first.
     */
    protected void setDataBindingLayout(int layoutId) {
        binding = bindLayout(layoutId);
        initView();
        bindEvent();
    }

    protected T bindLayout(int layoutId) {
        return DataBindingUtil.setContentView(this, layoutId);
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    /**
     * Built on the first call and reused after that. It cannot be cancelled by the user, so only
     * hideLoadingDialog closes it.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never shown.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
