/*
 * Lists the device's audio found through FileUtil and plays one at a time with a fresh
 * MediaPlayerUtil for each new row. The handler turns the player's UPDATE messages into a percent
 * for AudioAdapter, which redraws the playing row's bar. playingPosition and playerUtil together
 * record what is playing. Tapping a new row releases the old player first, so at most one player
 * is held, and onDestroy releases the last one.
 */
package com.calralin.player.ui.mime.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calralin.player.databinding.ActivityAudioListBinding;
import com.calralin.player.entitys.MediaFile;
import com.calralin.player.entitys.MediaFileType;
import com.calralin.player.ui.adapter.AudioAdapter;
import com.calralin.player.utils.FileUtil;
import com.calralin.player.utils.MediaPlayerUtil;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

/**
 * 音频列表: the device's audio; tapping one plays it, tapping the playing one pauses or resumes
 * it. The player is released when the screen closes.
 */
public class AudioListActivity extends WrapperBaseActivity<ActivityAudioListBinding, BasePresenter> {

    private AudioAdapter adapter;
    private MediaPlayerUtil playerUtil;
    /**
     * -1 means nothing has been played yet, so the first tap never takes the pause or resume
     * branch.
     */
    private int playingPosition = -1;

    /**
     * Bound to the main looper, so adapter updates run on the UI thread. This handler is given to
     * each MediaPlayerUtil.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The checks skip ticks from a missing or released player and keep the division below
            // from dividing by zero when the duration isn't known yet.
            if (msg.what == MediaPlayerUtil.UPDATE && playerUtil != null && !playerUtil.isRelease() && playerUtil.getDuration() > 0) {
                // For example, 30000 ms played of 120000 gives 30000 * 100 / 120000 = 25 percent;
                // integer division drops any fraction.
                adapter.setPlaying(playingPosition, playerUtil.getCurrentPosition() * 100 / playerUtil.getDuration());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_audio_list);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.title_audio_list));
        List<MediaFile> list = FileUtil.searchMediaFile(getContentResolver(), MediaFileType.AUDIO);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new AudioAdapter(mContext, list, R.layout.item_audio);
        binding.recycler.setAdapter(adapter);
        // The warning replaces the list when the search returns no audio.
        binding.tvWarn.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindEvent() {
        // adapter is created in initView, so this relies on initView having run first.
        adapter.setOnItemClickLitener((view, position, item) -> {
            // A second tap on the playing row toggles pause and resume instead of restarting the
            // file.
            if (position == playingPosition && playerUtil != null) {
                if (playerUtil.isPlaying()) {
                    playerUtil.pauseMusic();
                } else {
                    playerUtil.rePlayMusic();
                }
                return;
            }
            // The old player is released before the new one is made, so two files never play at
            // once.
            if (playerUtil != null) {
                playerUtil.release();
            }
            playingPosition = position;
            // Shows the new row's bar at 0 and hides the old row's bar before any tick arrives.
            adapter.setPlaying(position, 0);
            playerUtil = new MediaPlayerUtil(handler);
            // The callback starts the player it receives; the last argument is null.
            playerUtil.startMusic(item.path, mediaPlayer -> mediaPlayer.start(), null);
        });
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when nothing was ever tapped.
        if (playerUtil != null) {
            playerUtil.release();
        }
    }
}
