/*
 * Concrete video-show binding; every view lookup happens in the ActivityVideoShowBinding
 * constructor it calls.
 */
package com.vvb.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVideoShowBindingImpl extends ActivityVideoShowBinding {

    public ActivityVideoShowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
