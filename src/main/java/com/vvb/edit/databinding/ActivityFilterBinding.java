/*
 * Holds the video view, its progress view and the filter choices of the filter layout, each looked
 * up by id once, when the binding is made.
 */
package com.vvb.edit.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.calralin.player.widget.VideoProgressView;
import com.fourlemv.lwlgsd.R;

/**
 * Views of layout activity_filter.
 */
public abstract class ActivityFilterBinding extends ViewDataBinding {

    public final VideoView videoView;

    public final VideoProgressView videoProgress;

    public final RadioGroup rgFilter;

    /**
     * Passes up 0 observable fields. rgFilter stays null if the layout has no rg_filter.
     */
    protected ActivityFilterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.videoView = root.findViewById(R.id.video_view);
        this.videoProgress = root.findViewById(R.id.video_progress);
        this.rgFilter = root.findViewById(R.id.rg_filter);
    }
}
