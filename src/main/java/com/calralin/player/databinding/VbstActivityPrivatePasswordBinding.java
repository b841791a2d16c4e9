/*
 * Holds the private password screen's views: two MNPasswordEditText fields, textView5 and tvWarn.
 * Each is found by id once at construction. tvWarn is also made clickable through
 * setOnClickListener, so it serves as both a message and a button.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;

/**
 * Views of layout vbst_activity_private_password.
 */
public abstract class VbstActivityPrivatePasswordBinding extends ViewDataBinding {

    public final MNPasswordEditText etPassword;

    public final MNPasswordEditText etPassword02;

    public final TextView textView5;

    /**
     * The same view the implementation's setOnClickListener wires as tv_warn.
     */
    public final TextView tvWarn;

    protected VbstActivityPrivatePasswordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.etPassword = root.findViewById(R.id.et_password);
        this.etPassword02 = root.findViewById(R.id.et_password02);
        this.textView5 = root.findViewById(R.id.textView5);
        this.tvWarn = root.findViewById(R.id.tv_warn);
    }

    /**
     * The implementation wires tv_ok and tv_warn to this listener.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
