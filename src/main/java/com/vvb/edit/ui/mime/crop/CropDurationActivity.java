/*
 * Trim screen: initView reads the video's length with MediaMetadataRetriever and makes it the
 * maximum of both bars, with the whole clip selected at first. Moving either bar updates the time
 * labels, and releasing it seeks the preview there. A save needs the end after the start. The
 * command copies from the start for end minus start milliseconds.
 */
package com.vvb.edit.ui.mime.crop;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.SeekBar;

import com.calralin.player.utils.FileUtil;
import com.calralin.player.utils.VTBStringUtils;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.utils.ToastUtils;
import com.vvb.edit.databinding.ActivityCropDurationBinding;
import com.vvb.edit.ui.mime.VideoEditActivity;

import java.io.IOException;

/**
 * 时长裁剪: keeps the part of the video between the start and the end chosen on the two bars
 * (milliseconds).
 */
public class CropDurationActivity extends VideoEditActivity<ActivityCropDurationBinding> {

    public static void startActivity(Context context, String mVideoPath, String key) {
        startActivity(context, CropDurationActivity.class, mVideoPath, key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_crop_duration);
    }

    @Override
    public void initView() {
        initEditView(getString(R.string.vbv_title_cropping_time), binding.videoView);
        // Stays 0 when the length cannot be read, so both bars get maximum 0 and canSave refuses
        // because end equals start.
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFilePath);
            // extractMetadata returns milliseconds as text; a missing value makes parseInt throw
            // NumberFormatException, which the RuntimeException branch catches.
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (RuntimeException | IOException e) {
            ToastUtils.showToast(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_cropping_time)));
        }
        binding.sbStart.setMax(duration);
        binding.sbEnd.setMax(duration);
        // The end bar starts at the maximum so the first range is the whole video, e.g. 0 to 8000
        // for an 8 s clip.
        binding.sbEnd.setProgress(duration);
        showTimes();
    }

    @Override
    public void bindEvent() {
        binding.videoProgress.setVideoView(binding.videoView);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showTimes();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each bar seeks the preview to its own position, so the user sees the frame at
                // the new start or end.
                binding.videoView.seekTo(seekBar.getProgress());
            }
        };
        binding.sbStart.setOnSeekBarChangeListener(listener);
        binding.sbEnd.setOnSeekBarChangeListener(listener);
    }

    private void showTimes() {
        binding.tvStart.setText(FileUtil.getFileDurationStr(binding.sbStart.getProgress()));
        binding.tvEnd.setText(FileUtil.getFileDurationStr(binding.sbEnd.getProgress()));
    }

    @Override
    protected boolean canSave() {
        // Equal positions are refused too, since they would give a zero-length cut.
        if (binding.sbEnd.getProgress() <= binding.sbStart.getProgress()) {
            ToastUtils.showToast(getString(R.string.vbv_toast_crop_range));
            return false;
        }
        return true;
    }

    @Override
    protected void beforeSave() {
        binding.videoProgress.pausePlay();
    }

    @Override
    protected String[] getCommand(String outPath) {
        int start = binding.sbStart.getProgress();
        // -ss before -i seeks in the input; e.g. start 2000 and end 5000 give a 2000 ms start and
        // a 3000 ms length.
        return VTBStringUtils.getFFmpegCmd("ffmpeg -y -ss %dms -i %s -t %dms -preset superfast %s",
                start, videoFilePath, binding.sbEnd.getProgress() - start, outPath);
    }
}
