/*
 * The concrete binding for this layout. It adds only a public constructor that takes a
 * DataBindingComponent and passes it up.
 */
package com.calralin.player.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrivacyAlbumBindingImpl extends ActivityPrivacyAlbumBinding {

    public ActivityPrivacyAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
