/*
 * Shows each private album entry's name in tv_title of the item layout the caller passes in. Row
 * clicks come from setOnItemClickLitener, which PrivacyAlbumActivity uses to play the entry.
 */
package com.calralin.player.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.vvb.edit.entitys.PrivacyAlbumEntity;

import java.util.List;

/**
 * The private album's files: the name of each.
 */
public class AlbumAdapter extends BaseRecylerAdapter<PrivacyAlbumEntity> {

    public AlbumAdapter(Context context, List<PrivacyAlbumEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, PrivacyAlbumEntity item) {
        holder.<TextView>getView(R.id.tv_title).setText(item.getName());
    }
}
