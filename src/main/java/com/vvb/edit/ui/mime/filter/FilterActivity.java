/*
 * Filter screen: the radio group's choice becomes an ffmpeg -vf filter at save time, after
 * playback is paused. The preview plays the unfiltered file.
 */
package com.vvb.edit.ui.mime.filter;

import android.content.Context;
import android.os.Bundle;

import com.calralin.player.utils.VTBStringUtils;
import com.fourlemv.lwlgsd.R;
import com.vvb.edit.databinding.ActivityFilterBinding;
import com.vvb.edit.ui.mime.VideoEditActivity;

/**
 * 视频滤镜: the chosen colour filter is applied by ffmpeg on save.
 */
public class FilterActivity extends VideoEditActivity<ActivityFilterBinding> {

    public static void startActivity(Context context, String mVideoPath, String key) {
        startActivity(context, FilterActivity.class, mVideoPath, key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_filter);
    }

    @Override
    public void initView() {
        initEditView(getString(R.string.vbv_title_filter), binding.videoView);
    }

    @Override
    public void bindEvent() {
        binding.videoProgress.setVideoView(binding.videoView);
    }

    @Override
    protected void beforeSave() {
        binding.videoProgress.pausePlay();
    }

    @Override
    protected String[] getCommand(String outPath) {
        String filter;
        // Each branch picks one filter string; rb_invert uses negate.
        int checked = binding.rgFilter.getCheckedRadioButtonId();
        if (checked == R.id.rb_sepia) {
            filter = "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
        } else if (checked == R.id.rb_invert) {
            filter = "negate";
        } else {
            // Any other id, including -1 when nothing is checked, gives grayscale; converting back
            // to yuv420p leaves a common pixel format for mp4 output.
            filter = "format=gray,format=yuv420p";
        }
        return VTBStringUtils.getFFmpegCmd("ffmpeg -y -i %s -vf %s -preset superfast %s", videoFilePath, filter, outPath);
    }
}
