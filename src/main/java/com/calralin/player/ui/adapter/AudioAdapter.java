/*
 * Binds name and formatted duration for each audio file, and shows a progress bar only on the row
 * whose position matches playingPosition. AudioListActivity moves that marker and the percent
 * through setPlaying on every tick.
 */
package com.calralin.player.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calralin.player.entitys.MediaFile;
import com.calralin.player.utils.FileUtil;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * Audio files: name and duration; the playing one also shows its progress.
 */
public class AudioAdapter extends BaseRecylerAdapter<MediaFile> {

    /**
     * -1 matches no row, so every bar stays hidden until something plays.
     */
    private int playingPosition = -1;
    /**
     * A percent from 0 to 100, computed as position * 100 / duration by AudioListActivity.
     */
    private int progress;

    public AudioAdapter(Context context, List<MediaFile> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Rebinds every row, so the previous row's bar hides and the new row's bar shows the value.
     */
    public void setPlaying(int position, int progress) {
        this.playingPosition = position;
        this.progress = progress;
        notifyDataSetChanged();
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, MediaFile item) {
        holder.<TextView>getView(R.id.tv_name).setText(item.displayName);
        holder.<TextView>getView(R.id.tv_duration).setText(FileUtil.getFileDurationStr(item.duration));
        ProgressBar bar = holder.getView(R.id.pb_progress);
        // INVISIBLE keeps the bar's space so row height doesn't change. The progress is reset to 0
        // because holders are reused for other rows.
        bar.setVisibility(position == playingPosition ? View.VISIBLE : View.INVISIBLE);
        bar.setProgress(position == playingPosition ? progress : 0);
    }
}
