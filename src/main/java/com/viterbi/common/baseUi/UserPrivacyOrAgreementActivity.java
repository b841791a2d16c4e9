package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

/**
 * The privacy policy or the user agreement, chosen by the "type" extra, with the company and app
 * names from the extras filled in; the privacy policy also names where it is published.
 */
public class UserPrivacyOrAgreementActivity extends WrapperBaseActivity<ViewDataBinding, BasePresenter> {

    public enum ShowType {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_user_privacy);
    }

    @Override
    public void initView() {
        String company = getIntent().getStringExtra("replayCompanyName");
        String appName = getIntent().getStringExtra("replayAppName");
        String text;
        if (ShowType.privacy.name().equals(getIntent().getStringExtra("type"))) {
            initToolBar(getString(R.string.title_privacy));
            text = getString(R.string.privacy_content, company, appName, getIntent().getStringExtra("app_privacy"));
        } else {
            initToolBar(getString(R.string.title_agreement));
            text = getString(R.string.agreement_content, company, appName);
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }
}
