/*
 * Holds two views of the "my" page, stGxh and llYinsiSetting, found by id at construction. Clicks
 * on its rows are wired through setOnClickListener.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;

/**
 * Views of layout fra_main_my.
 */
public abstract class FraMainMyBinding extends ViewDataBinding {

    public final Switch stGxh;

    public final LinearLayout llYinsiSetting;

    protected FraMainMyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.stGxh = root.findViewById(R.id.st_gxh);
        this.llYinsiSetting = root.findViewById(R.id.ll_yinsi_setting);
    }

    /**
     * The implementation routes the clicks of five rows, llYinsiSetting among them, to this one
     * listener, which tells them apart by view id.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
