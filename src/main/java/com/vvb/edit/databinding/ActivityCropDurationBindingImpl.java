/*
 * The concrete binding that the module's mapper builds for the crop-duration layout. It adds
 * nothing to its parent.
 */
package com.vvb.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCropDurationBindingImpl extends ActivityCropDurationBinding {

    public ActivityCropDurationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
