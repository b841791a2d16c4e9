/*
 * Holds the video concat screen's views: a VideoView, the control bar that drives it, a list and
 * an add image. Each is found by id once at construction, and a field is null if the layout lacks
 * its id.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calralin.player.widget.VideoProgressView;
import com.fourlemv.lwlgsd.R;

/**
 * Views of layout activity_video_concat.
 */
public abstract class ActivityVideoConcatBinding extends ViewDataBinding {

    public final VideoView videoView;

    /**
     * This control bar must be given videoView through setVideoView before it is played or paused.
     */
    public final VideoProgressView videoProgress;

    public final RecyclerView recycler;

    public final ImageView icAdd;

    protected ActivityVideoConcatBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.videoView = root.findViewById(R.id.video_view);
        this.videoProgress = root.findViewById(R.id.video_progress);
        this.recycler = root.findViewById(R.id.recycler);
        this.icAdd = root.findViewById(R.id.ic_add);
    }
}
