/*
 * Holds the audio list screen's two views, each found by id once when the binding is built.
 * AudioListActivity fills the list and shows the warning text only when no audio is found.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fourlemv.lwlgsd.R;

/**
 * Views of layout activity_audio_list.
 */
public abstract class ActivityAudioListBinding extends ViewDataBinding {

    public final RecyclerView recycler;

    public final TextView tvWarn;

    protected ActivityAudioListBinding(Object bindingComponent, View root) {
        // The 0 is the count of observed local fields, because this layout binds no variables.
        super(bindingComponent, root, 0);
        this.recycler = root.findViewById(R.id.recycler);
        this.tvWarn = root.findViewById(R.id.tv_warn);
    }
}
