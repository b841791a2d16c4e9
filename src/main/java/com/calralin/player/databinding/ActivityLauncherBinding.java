/*
 * Looks up no views, because LauncherActivity only sets this layout and then leaves the screen.
 */
package com.calralin.player.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout activity_launcher.
 */
public abstract class ActivityLauncherBinding extends ViewDataBinding {

    protected ActivityLauncherBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
