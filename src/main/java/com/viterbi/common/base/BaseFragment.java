/*
 * Gives each page a bound layout. onCreateView inflates the layout that onSetLayoutId names and
 * returns its root. onViewCreated then runs initView and bindEvent, by which point binding is set.
 * mContext is the host activity, taken in onAttach, and skipAct uses it to open another screen.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base page: binds the layout named by onSetLayoutId, then runs initView and bindEvent.
 */
public abstract class BaseFragment<T extends ViewDataBinding, P extends BasePresenter> extends Fragment {

    protected T binding;
    protected FragmentActivity mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, onSetLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindEvent();
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    /**
     * Starts the given screen with a plain intent. It only works after onAttach, because mContext
     * is null before then.
     */
    protected void skipAct(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
