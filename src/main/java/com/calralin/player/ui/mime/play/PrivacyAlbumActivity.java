/*
 * Reads the private album's video entries from the database once, in initView, and lists them. A
 * tap hands the entry's path to VideoShowActivity. Entries added while this screen is open show
 * only once it is created again.
 */
package com.calralin.player.ui.mime.play;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calralin.player.databinding.ActivityPrivacyAlbumBinding;
import com.calralin.player.ui.adapter.AlbumAdapter;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.vvb.edit.dao.VbvDatabaseManager;
import com.vvb.edit.entitys.PrivacyAlbumEntity;
import com.vvb.edit.ui.mime.camera.VideoShowActivity;

import java.util.List;

/**
 * 私密相册: the videos added to the album; tapping one plays it.
 */
public class PrivacyAlbumActivity extends WrapperBaseActivity<ActivityPrivacyAlbumBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_privacy_album);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.title_privacy_album));
        // Only entries stored with type "video" are listed.
        List<PrivacyAlbumEntity> list = VbvDatabaseManager.getInstance(mContext).getPrivacyAlbumDao().queryByType("video");
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        AlbumAdapter adapter = new AlbumAdapter(mContext, list, R.layout.item_privacy_album);
        // The path and "input" are passed on unchanged to VideoShowActivity.
        adapter.setOnItemClickLitener((view, position, item) -> VideoShowActivity.startActivity(mContext, item.getPath(), "input"));
        binding.recycler.setAdapter(adapter);
        // The warning text replaces the empty list when the query returns nothing.
        binding.tvWarn.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }
}
