/*
 * Puts each screen's layout inside a shared frame that has a title bar. Because bindLayout builds
 * this frame first, every title-bar view exists by the time initView runs. The getters look their
 * view up in the frame on every call.
 */
package com.viterbi.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;

/**
 * Base screen with a title bar above the bound layout: back image (finishes), title, right text
 * and right image; clicks on the right ones go to onClickCallback once their listener is set.
 */
public abstract class WrapperBaseActivity<T extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<T, P> {

    @Override
    protected T bindLayout(int layoutId) {
        setContentView(R.layout.activity_wrapper_base);
        // The back image always finishes the screen. It is wired here, before the subclass's
        // initView runs.
        getImageViewLeft().setOnClickListener(v -> finish());
        // attachToRoot is true, so the inflated layout is added to fl_content straight away, below
        // the title bar.
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, findViewById(R.id.fl_content), true);
    }

    public void initToolBar(String title) {
        getTopicTitle().setText(title);
    }

    public void setToolBarBg(Drawable background) {
        findViewById(R.id.cl_title_bar).setBackground(background);
    }

    public ImageView getImageViewLeft() {
        return findViewById(R.id.iv_title_back);
    }

    public TextView getTopicTitle() {
        return findViewById(R.id.tv_title);
    }

    public TextView getRightTitle() {
        return findViewById(R.id.tv_title_right);
    }

    public ImageView getRightImageRight() {
        return findViewById(R.id.iv_title_right);
    }

    /**
     * Only makes the image visible. Its clicks still need setRightImageOnClickListener.
     */
    public void showRightImage() {
        getRightImageRight().setVisibility(View.VISIBLE);
    }

    /**
     * The right views send nothing to onClickCallback until one of these two methods is called.
     */
    public void setRightTitleOnClickListener() {
        getRightTitle().setOnClickListener(this::onClickCallback);
    }

    public void setRightImageOnClickListener() {
        getRightImageRight().setOnClickListener(this::onClickCallback);
    }
}
