/*
 * Holds the change-speed screen's views: the VideoView, the custom control bar and an
 * IndicatorSeekBar, each found by id once at construction. A field is left null when the layout
 * lacks that id.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.calralin.player.widget.VideoProgressView;
import com.fourlemv.lwlgsd.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Views of layout activity_change_speed.
 */
public abstract class ActivityChangeSpeedBinding extends ViewDataBinding {

    public final VideoView videoView;

    /**
     * Before use, this control bar's setVideoView must be given the videoView above, or its play,
     * pause and progress code has no player to read.
     */
    public final VideoProgressView videoProgress;

    public final IndicatorSeekBar seekBar;

    protected ActivityChangeSpeedBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.videoView = root.findViewById(R.id.video_view);
        this.videoProgress = root.findViewById(R.id.video_progress);
        this.seekBar = root.findViewById(R.id.seek_bar);
    }
}
