/*
 * Shows the file name of each recorded video entry, taken from its path, in tv_title of the item
 * layout the caller gives.
 */
package com.calralin.player.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.vvb.edit.entitys.VbvRecordVideoEntity;

import java.io.File;
import java.util.List;

/**
 * Recently played or made videos: the file name of each.
 */
public class RecordAdapter extends BaseRecylerAdapter<VbvRecordVideoEntity> {

    public RecordAdapter(Context context, List<VbvRecordVideoEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, VbvRecordVideoEntity item) {
        // Only the last path segment is shown, e.g. /storage/emulated/0/Movies/a.mp4 becomes
        // a.mp4. A null path makes the File constructor throw.
        holder.<TextView>getView(R.id.tv_title).setText(new File(item.getPath()).getName());
    }
}
