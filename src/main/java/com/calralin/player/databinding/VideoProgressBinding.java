/*
 * Holds the control bar's play image, time text and seek bar, found by id at construction.
 * VideoProgressView inflates this layout and drives all three views.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;

/**
 * Views of layout video_progress.
 */
public abstract class VideoProgressBinding extends ViewDataBinding {

    public final ImageView ivPlay;

    public final TextView tvTime;

    public final SeekBar sbProgress;

    protected VideoProgressBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.ivPlay = root.findViewById(R.id.iv_play);
        this.tvTime = root.findViewById(R.id.tv_time);
        this.sbProgress = root.findViewById(R.id.sb_progress);
    }
}
