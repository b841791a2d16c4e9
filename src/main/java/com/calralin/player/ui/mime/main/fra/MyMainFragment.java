/*
 * Builds the "mine" tab: a switch and a set of rows that open feedback, about, privacy policy and
 * terms screens. The switch is loaded from CoreManager's personal-enabled flag in initView and
 * writes every change straight back to it. bindEvent sends all clicks from the binding to
 * onClickCallback, which picks the target screen by view id. onResume reports PAGE_MY to
 * CoreManager each time the tab comes back to the foreground.
 */
package com.calralin.player.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.calralin.player.common.App;
import com.calralin.player.databinding.FraMainMyBinding;
import com.fourlemv.lwlgsd.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.PrivacySettings;

/**
 * 我的页面
 */

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // The saved state is read and applied before the listener is attached, so the first
        // setChecked does not write the value back.
        boolean personalEnabled = CoreManager.getInstance().isPersonalEnabled(getActivity());
        binding.stGxh.setChecked(personalEnabled);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CoreManager.getInstance().setPersonalEnabled(getActivity(),isChecked);
            }
        });
        // The privacy-settings row is hidden every time the view is built, so its click case below
        // only runs while the row is visible.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void onClickCallback(View view) {
        Intent intent;
        // Ids that match no case do nothing.
        switch (view.getId()){
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_yinsi_setting://隐私设置
                new PrivacySettings(getActivity()).open();
                break;
            case R.id.ll_mine_yinsi://隐私政策
                // The privacy screen gets the type from ShowType.privacy's name, the fixed company
                // and app name strings, and the channel name and policy URL from App's static
                // fields.
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ShowType.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "思乐影视播放器");
                intent.putExtra("channelType", App.channelName);
                intent.putExtra("app_privacy", App.privacyPolicyUrl);
                startActivity(intent);
                break;
            case R.id.ll_mine_tiaokuan://服务条款
                // The terms screen gets the agreement type and the same two name strings, but no
                // channel or policy URL extras.
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ShowType.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "思乐影视播放器");
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so each return to this tab is reported.
        CoreManager.getInstance().onPageResume(getActivity(),PageType.PAGE_MY);
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

}
