/*
 * The concrete binding for this layout, which adds only a public constructor that takes a
 * DataBindingComponent.
 */
package com.calralin.player.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
