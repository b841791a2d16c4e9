package com.calralin.player.ui.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.calralin.player.entitys.VideoEntity;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;

import java.util.List;

/**
 * Local videos: title, duration and size, and a menu (delete, add to the private album, rename)
 * that the more image opens for one item at a time; menu clicks go to the given listener.
 */
public class VideoAdapter extends BaseRecylerAdapter<VideoEntity> {

    private final BaseAdapterOnClick onClick;
    private int showMenuP = -1;

    public VideoAdapter(Context context, List<VideoEntity> datas, int layoutId, BaseAdapterOnClick onClick) {
        super(context, datas, layoutId);
        this.onClick = onClick;
    }

    /** Shows the menu of that position only; -1 closes it. */
    public void setShowMenuP(int position) {
        showMenuP = position;
        notifyDataSetChanged();
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, VideoEntity item) {
        holder.<TextView>getView(R.id.tv_title).setText(item.getTitle());
        holder.<TextView>getView(R.id.tv_duration).setText(item.getDuration());
        holder.<TextView>getView(R.id.tv_size).setText(Formatter.formatFileSize(context, item.getSize()));
        holder.getView(R.id.ll_menu).setVisibility(position == showMenuP ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_more).setOnClickListener(v -> setShowMenuP(position == showMenuP ? -1 : position));
        for (int id : new int[]{R.id.con_delete, R.id.con_album, R.id.con_name}) {
            holder.getView(id).setOnClickListener(v -> onClick.baseOnClick(v, position, item));
        }
    }
}
