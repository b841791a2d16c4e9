/*
 * Holds the local video list screen's views: the list, the warning text shown when nothing is
 * found, and a FrameLayout container. Each is looked up by id once, when the binding is built.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fourlemv.lwlgsd.R;

/**
 * Views of layout activity_video_list.
 */
public abstract class ActivityVideoListBinding extends ViewDataBinding {

    public final RecyclerView recycler;

    public final TextView tvWarn;

    public final FrameLayout container;

    /**
     * The 0 is the number of observed local fields; this layout has none.
     */
    protected ActivityVideoListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.recycler = root.findViewById(R.id.recycler);
        this.tvWarn = root.findViewById(R.id.tv_warn);
        this.container = root.findViewById(R.id.container);
    }
}
