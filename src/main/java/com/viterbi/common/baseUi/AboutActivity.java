/*
 * Shows the app's name and its installed version under the title bar.
 */
package com.viterbi.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends WrapperBaseActivity<ViewDataBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leads to initView, which fills in the title, the name and the version.
        setDataBindingLayout(R.layout.activity_about);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.title_about));
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, which is installed while it runs. The
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Nothing on this screen is wired for clicks.
     */
    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }
}
