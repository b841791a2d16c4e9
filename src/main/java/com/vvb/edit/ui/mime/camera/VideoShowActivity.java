/*
 * Player for one file: the path extra gives the toolbar the file's name and feeds the video view,
 * and bindEvent ties the progress bar to the view and starts playback.
 */
package com.vvb.edit.ui.mime.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.vvb.edit.databinding.ActivityVideoShowBinding;

import java.io.File;

/**
 * Plays one video file.
 */
public class VideoShowActivity extends WrapperBaseActivity<ActivityVideoShowBinding, BasePresenter> {

    /**
     * Same extra name as VideoEditActivity's, so both screens read the path under one key.
     */
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    public static void startActivity(Context context, String path, String key) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, path);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_show);
    }

    @Override
    public void initView() {
        String path = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        // The path extra must be present; a null path makes the File constructor throw.
        initToolBar(new File(path).getName());
        binding.videoView.setVideoPath(path);
    }

    @Override
    public void bindEvent() {
        binding.videoProgress.setVideoView(binding.videoView);
        binding.videoProgress.startPlay();
    }

    @Override
    public void onClickCallback(View view) {
    }
}
