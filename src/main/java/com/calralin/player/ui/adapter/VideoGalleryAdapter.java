/*
 * Mirrors two LiveData values the caller owns: the list of clip paths and the selected path. Any
 * change to either rebinds the rows. Taps and deletes write back into those LiveData values, not
 * into the adapter, so the screen sharing them sees each edit.
 */
package com.calralin.player.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.io.File;
import java.util.List;

/**
 * The clips to join, following the list LiveData: tapping a clip makes it the selected one, its
 * delete image takes it out of the list.
 */
public class VideoGalleryAdapter extends BaseRecylerAdapter<String> {

    private final MutableLiveData<List<String>> paths;
    private final MutableLiveData<String> selected;

    /**
     * context must be a LifecycleOwner such as an activity, or the casts below throw
     * ClassCastException. The observers stop when its lifecycle is destroyed.
     */
    public VideoGalleryAdapter(Context context, MutableLiveData<List<String>> paths, MutableLiveData<String> selected, int layoutId) {
        super(context, paths.getValue(), layoutId);
        this.paths = paths;
        this.selected = selected;
        // Each new list value is handed to addAllAndClear.
        paths.observe((LifecycleOwner) context, this::addAllAndClear);
        // A new selection only changes text colour, so every row is rebound to recolour the old
        // and new selected rows.
        selected.observe((LifecycleOwner) context, path -> notifyDataSetChanged());
        // Selecting a row sets the shared value, which the observer above turns into a rebind.
        setOnItemClickLitener((view, position, path) -> selected.setValue(path));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, String path) {
        TextView name = holder.getView(R.id.tv_name);
        name.setText(new File(path).getName());
        // A null selection matches no path, so all names keep color4E6.
        name.setTextColor(ContextCompat.getColor(context, path.equals(selected.getValue()) ? R.color.colorBlue635 : R.color.color4E6));
        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
            List<String> list = paths.getValue();
            // position is the one captured at bind time. Setting the same list object again still
            // notifies observers, which rebinds the list so later positions shift down. For
            // example, deleting row 1 of [a, b, c] leaves [a, c].
            list.remove(position);
            paths.setValue(list);
        });
    }
}
