/*
 * Holds the video view and progress bar of the video-show layout, each looked up once by id from
 * the root view.
 */
package com.vvb.edit.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.calralin.player.widget.VideoProgressView;
import com.fourlemv.lwlgsd.R;

/**
 * Views of layout activity_video_show.
 */
public abstract class ActivityVideoShowBinding extends ViewDataBinding {

    public final VideoView videoView;

    public final VideoProgressView videoProgress;

    protected ActivityVideoShowBinding(Object bindingComponent, View root) {
        // The 0 tells ViewDataBinding that this binding observes no fields, so nothing is re-bound
        // when data changes.
        super(bindingComponent, root, 0);
        this.videoView = root.findViewById(R.id.video_view);
        this.videoProgress = root.findViewById(R.id.video_progress);
    }
}
