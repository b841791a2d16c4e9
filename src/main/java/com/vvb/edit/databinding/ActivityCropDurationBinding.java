/*
 * Holds the views of the crop-duration layout, each looked up by id once, when the binding is
 * made.
 */
package com.vvb.edit.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.calralin.player.widget.VideoProgressView;
import com.fourlemv.lwlgsd.R;

/**
 * Views of layout activity_crop_duration.
 */
public abstract class ActivityCropDurationBinding extends ViewDataBinding {

    public final VideoView videoView;

    public final VideoProgressView videoProgress;

    public final SeekBar sbStart;

    public final SeekBar sbEnd;

    public final TextView tvStart;

    public final TextView tvEnd;

    /**
     * The 0 passed up is the number of observable fields this binding watches. It watches none, so
     * nothing is observed.
     */
    protected ActivityCropDurationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the layout lacks the id, which leaves that field null.
        this.videoView = root.findViewById(R.id.video_view);
        this.videoProgress = root.findViewById(R.id.video_progress);
        this.sbStart = root.findViewById(R.id.sb_start);
        this.sbEnd = root.findViewById(R.id.sb_end);
        this.tvStart = root.findViewById(R.id.tv_start);
        this.tvEnd = root.findViewById(R.id.tv_end);
    }
}
