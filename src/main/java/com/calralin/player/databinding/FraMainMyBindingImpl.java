/*
 * Wires one click listener to five rows of the page. The lookups happen on each call, not once at
 * construction.
 */
package com.calralin.player.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fourlemv.lwlgsd.R;

public class FraMainMyBindingImpl extends FraMainMyBinding {

    public FraMainMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // Each id must exist in fra_main_my, or findViewById returns null and this call throws.
        // Passing null removes the listener from all five rows.
        getRoot().findViewById(R.id.ll_mine_message).setOnClickListener(onClickListener);
        getRoot().findViewById(R.id.ll_mine_about_us).setOnClickListener(onClickListener);
        getRoot().findViewById(R.id.ll_yinsi_setting).setOnClickListener(onClickListener);
        // ll_yinsi_setting is the same view as the llYinsiSetting field.
        getRoot().findViewById(R.id.ll_mine_yinsi).setOnClickListener(onClickListener);
        getRoot().findViewById(R.id.ll_mine_tiaokuan).setOnClickListener(onClickListener);
    }
}
