/*
 * The concrete binding for this layout, which adds only a public constructor that takes a
 * DataBindingComponent.
 */
package com.calralin.player.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLauncherBindingImpl extends ActivityLauncherBinding {

    public ActivityLauncherBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
