/*
 * Holds the security question screen's views: two EditTexts and the TextView between them, each
 * found by id once at construction. Only tv_ok is wired for clicks.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;

/**
 * Views of layout vbst_activity_security_question.
 */
public abstract class VbstActivitySecurityQuestionBinding extends ViewDataBinding {

    public final EditText et01;

    public final TextView tv01;

    public final EditText et02;

    protected VbstActivitySecurityQuestionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.et01 = root.findViewById(R.id.et_01);
        this.tv01 = root.findViewById(R.id.tv_01);
        this.et02 = root.findViewById(R.id.et_02);
    }

    /**
     * The implementation gives this listener to tv_ok alone.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
