/*
 * Gives every list item the same gap, in pixels, on all four sides.
 */
package com.viterbi.common.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same padding on every side of each item.
 */
public class ItemDecorationPading extends RecyclerView.ItemDecoration {

    private final int padding;

    /**
     * Two neighbouring items each add their own gap, so the space between them is twice the
     * padding. For example, 8 gives 16.
     */
    public ItemDecorationPading(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(padding, padding, padding, padding);
    }
}
