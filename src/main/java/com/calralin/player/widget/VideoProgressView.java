/*
 * Drives a VideoView from a play image, a time text and a seek bar that measures milliseconds.
 * setVideoView must be called before any play or pause, since startPlay, pausePlay and the updater
 * use videoView directly. On prepare the bar's max becomes the duration, and the updater then
 * reposts itself every 500 ms while the video plays. Play, pause and completion all stop that
 * chain or restart it.
 */
package com.calralin.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;

import com.calralin.player.databinding.VideoProgressBinding;
import com.calralin.player.utils.FileUtil;
import com.fourlemv.lwlgsd.R;

/**
 * Play / pause button, position and seek bar for a VideoView; plays at the speed last set.
 */
public class VideoProgressView extends FrameLayout {

    private final VideoProgressBinding binding;
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    /**
     * Kept across calls, so a speed chosen while paused or before the video is prepared is applied
     * by the next prepare or startPlay.
     */
    private float speed = 1f;

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            // Refreshes the bar and the "position/duration" text, both in milliseconds formatted
            // by FileUtil.
            int position = videoView.getCurrentPosition();
            binding.sbProgress.setProgress(position);
            binding.tvTime.setText(FileUtil.getFileDurationStr(position) + "/" + FileUtil.getFileDurationStr(binding.sbProgress.getMax()));
            if (videoView.isPlaying()) {
                // The chain stops by itself once playback stops, so no tick runs while the video
                // is paused.
                postDelayed(this, 500);
            }
        }
    };

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the bar's views become children of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.video_progress, this, true);
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            // Bar units are milliseconds, so progress maps straight to a seekTo position.
            binding.sbProgress.setMax(mp.getDuration());
            // Applies a speed set earlier, but only if the video is already playing.
            setSpeed(speed);
            // One run shows the starting time and position even before play is pressed.
            updater.run();
        });
        // Completion resets the icon to play and cancels the updater.
        videoView.setOnCompletionListener(mp -> pausePlay());
        binding.ivPlay.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                pausePlay();
            } else {
                startPlay();
            }
        });
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The updater's own setProgress calls arrive here with
                // fromUser false, so they cause no seek.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void startPlay() {
        // setSpeed is called after start because it only applies while the video is playing.
        videoView.start();
        setSpeed(speed);
        binding.ivPlay.setImageResource(R.mipmap.ic_pause);
        // Any pending updater is removed first, so repeated starts keep a single 500 ms chain.
        removeCallbacks(updater);
        post(updater);
    }

    public void pausePlay() {
        videoView.pause();
        binding.ivPlay.setImageResource(R.mipmap.ic_play);
        removeCallbacks(updater);
    }

    /**
     * A call before setVideoView or before preparation only stores the value, because mediaPlayer
     * is still null and the rest of the check is skipped.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null && videoView.isPlaying()) {
            // MediaPlayer.setPlaybackParams requires API level 23 or higher.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }
}
