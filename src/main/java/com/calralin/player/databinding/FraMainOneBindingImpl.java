/*
 * Sends clicks on three images of the first page to one listener, looking each view up again on
 * every call.
 */
package com.calralin.player.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fourlemv.lwlgsd.R;

public class FraMainOneBindingImpl extends FraMainOneBinding {

    public FraMainOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // Each id must exist in fra_main_one, or the lookup returns null and this throws. The
        // listener tells the images apart by id.
        getRoot().findViewById(R.id.iv_01).setOnClickListener(onClickListener);
        getRoot().findViewById(R.id.iv_02).setOnClickListener(onClickListener);
        getRoot().findViewById(R.id.iv_03).setOnClickListener(onClickListener);
    }
}
