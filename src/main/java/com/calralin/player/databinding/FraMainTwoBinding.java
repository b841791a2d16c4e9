/*
 * Keeps no view fields for the second main page; the page's only hookup is the click listener
 * below.
 */
package com.calralin.player.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;

/**
 * Views of layout fra_main_two.
 */
public abstract class FraMainTwoBinding extends ViewDataBinding {

    protected FraMainTwoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * The implementation wires five images to this listener.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
