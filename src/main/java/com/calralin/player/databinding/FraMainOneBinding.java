/*
 * Holds a TextView, a list and the FrameLayout container5 of the first main page, found by id once
 * at construction. Clicks on its three images are wired through setOnClickListener.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fourlemv.lwlgsd.R;

/**
 * Views of layout fra_main_one.
 */
public abstract class FraMainOneBinding extends ViewDataBinding {

    public final TextView tvName;

    public final RecyclerView recycler;

    public final FrameLayout container5;

    protected FraMainOneBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvName = root.findViewById(R.id.tv_name);
        this.recycler = root.findViewById(R.id.recycler);
        this.container5 = root.findViewById(R.id.container5);
    }

    /**
     * The implementation gives all three images, iv_01 to iv_03, this same listener.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
