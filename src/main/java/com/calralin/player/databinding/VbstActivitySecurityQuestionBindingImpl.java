/*
 * Routes clicks on the security question screen's tv_ok to the given listener. The lookup runs on
 * each call, and a null listener removes it.
 */
package com.calralin.player.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fourlemv.lwlgsd.R;

public class VbstActivitySecurityQuestionBindingImpl extends VbstActivitySecurityQuestionBinding {

    public VbstActivitySecurityQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        getRoot().findViewById(R.id.tv_ok).setOnClickListener(onClickListener);
    }
}
