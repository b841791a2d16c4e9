/*
 * Concrete binding for the filter layout; passes the component and root view straight to
 * ActivityFilterBinding.
 */
package com.vvb.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityFilterBindingImpl extends ActivityFilterBinding {

    public ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
