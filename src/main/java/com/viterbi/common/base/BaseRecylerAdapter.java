/*
 * Shows a list of items as rows inflated from one layout, and leaves filling each row to onBind in
 * subclasses. Every bound row gets a click listener that passes its view, position and item to the
 * listener, if one is set.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over its own copy of the items: callers may refill the list they passed in and hand
 * it back through addAllAndClear.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecylerAdapter.BaseViewHolder> {

    protected final Context context;
    protected final List<T> mDatas;
    private final int layoutId;
    private OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    public BaseRecylerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        // A copy, so the clear in addAllAndClear never empties the caller's list, even when the
        // caller passes that same list back.
        this.mDatas = new ArrayList<>(datas);
        this.layoutId = layoutId;
    }

    public void addAllAndClear(List<T> datas) {
        // Replaces every item and redraws all rows. An empty list leaves the adapter with no rows.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = mDatas.get(position);
        holder.itemView.setOnClickListener(v -> {
            // Checked at click time, so a listener set after the rows are bound still gets clicks.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, item);
            }
        });
        onBind(holder, position, item);
    }

    protected abstract void onBind(BaseViewHolder holder, int position, T item);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Searches the row's view tree on every call, and the result is cast to whatever type the
         * caller assigns it to.
         */
        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
