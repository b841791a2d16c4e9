/*
 * The first screen, which sets its layout, starts MainActivity and finishes itself. There are no
 * events to bind and no clicks to handle.
 */
package com.calralin.player.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calralin.player.databinding.ActivityLauncherBinding;
import com.calralin.player.ui.mime.main.MainActivity;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

/**
 * 启动页: opens the main screen and closes.
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, as the base activity expects.
        setDataBindingLayout(R.layout.activity_launcher);
    }

    @Override
    public void initView() {
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing removes this screen from the back stack, so Back from the main screen doesn't
        // return here.
        finish();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }
}
