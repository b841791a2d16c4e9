/*
 * Lists the device's videos from the MediaStore in a two-column grid and lets the user delete,
 * rename, or add each one to a privacy album. initView builds the rename dialog, the shared
 * listAda list and the adapter, then calls showVideo. showVideo queries the MediaStore on an io
 * thread, sorts the rows newest first, and replaces listAda's contents on the main thread. Row
 * menu clicks arrive in baseOnClick with a position into listAda, and a plain item click opens the
 * video in VideoShowActivity. Every edit goes through listAda, so its order must stay in step with
 * what the adapter shows.
 */
package com.calralin.player.ui.mime.play;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calralin.player.databinding.ActivityVideoListBinding;
import com.calralin.player.entitys.VideoEntity;
import com.calralin.player.ui.adapter.VideoAdapter;
import com.calralin.player.utils.FileUtil;
import com.calralin.player.utils.VTBStringUtils;
import com.calralin.player.dialog.FilenameInputDialog;
import com.fourlemv.lwlgsd.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.utils.FileUtils;
import com.viterbi.common.utils.FormatUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.vvb.edit.dao.VbvDatabaseManager;
import com.vvb.edit.entitys.PrivacyAlbumEntity;
import com.vvb.edit.ui.mime.camera.VideoShowActivity;
import com.vvb.edit.utils.VTBTimeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表
 */
public class VideoListActivity extends WrapperBaseActivity<ActivityVideoListBinding, BasePresenter> implements BaseAdapterOnClick {

    /**
     * The adapter is built in initView with this same listAda instance, so the positions it
     * reports index into listAda.
     */
    private VideoAdapter adapter;
    /**
     * Backing list of videos, newest first after each load; every menu action reads and edits
     * entries by adapter position.
     */
    private List<VideoEntity> listAda;
    /**
     * The builder is kept alongside nameDialog so each rename click can load the current title and
     * extension and set a fresh callback before the same dialog is shown.
     */
    private FilenameInputDialog.Builder nameBuilder;
    private FilenameInputDialog nameDialog;

    /**
     * show all videos from local
     */
    private void showVideo() {
        // The loading dialog is hidden in both the success consumer and the error consumer.
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<VideoEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoEntity>> emitter) throws Exception {
                List<VideoEntity> list = new ArrayList<>();
                Map<String, List<VideoEntity>> groupMap = new HashMap<>();
                // Queries every column of external video media with no filter and no sort order;
                // the ordering is applied after the loop.
                Cursor cursor = mContext.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);

                // A null cursor emits an empty list, so the screen shows its empty-list message
                // instead of waiting on the loading dialog.
                if (cursor == null) {
                    emitter.onNext(list);
                    return;
                }
                while (cursor.moveToNext()) {
                    //获取视频的路径
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    long length = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    // Rows whose path has no parent directory are skipped and never reach the
                    // list.
                    File parentFile = new File(path).getParentFile();
                    if (null == parentFile) {
                        continue;
                    }
                    String key = parentFile.getName();
                    File newFile = new File(path);
                    String name = newFile.getName();
                    VideoEntity entity = new VideoEntity();
                    entity.setLastModified(newFile.lastModified());
                    entity.setPath(path);
                    entity.setTitle(FormatUtils.formatTitle(name));
                    // The duration column is cast to int before it is formatted into display text.
                    entity.setDuration(FileUtil.getFileDurationStr((int) duration));
                    entity.setSize(length);
                    list.add(entity);
                    // Entities are also grouped by their parent folder name; the first video from
                    // a folder creates that folder's group list.
                    if (groupMap.get(key) == null) {
                        List<VideoEntity> itemVideo = new ArrayList<>();
                        itemVideo.add(entity);
                        groupMap.put(key, itemVideo);
                    } else {
                        List<VideoEntity> itemVideo = groupMap.get(key);
                        itemVideo.add(entity);
                        groupMap.put(key, itemVideo);
                    }
                }
                // The cursor is closed after the loop, so the sort and the emit work only on
                // in-memory entities.
                cursor.close();
                // Sorts newest first by file modification time: with times 200 and 100, compare
                // returns -1, so the 200 entry comes first. Equal times keep their relative order
                // because Collections.sort is stable.
                Collections.sort(list, new Comparator<VideoEntity>() {
                    @Override
                    public int compare(VideoEntity o1, VideoEntity o2) {
                        if (o1.getLastModified() > o2.getLastModified()) {
                            return -1;
                        } else if (o1.getLastModified() == o2.getLastModified()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                emitter.onNext(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoEntity>>() {
                    @Override
                    public void accept(List<VideoEntity> list) throws Exception {
                        // This consumer runs on the main thread, so listAda and the adapter are
                        // only changed there.
                        hideLoadingDialog();
                        listAda.clear();
                        listAda.addAll(list);
                        adapter.addAllAndClear(listAda);
                        // The empty-list message is shown only when the query produced no usable
                        // rows.
                        if (listAda.size() == 0) {
                            binding.tvWarn.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvWarn.setVisibility(View.GONE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query or row shows the empty-list message, not a crash.
                        hideLoadingDialog();
                        binding.tvWarn.setVisibility(View.VISIBLE);
                    }
                });
    }


    @Override
    public void baseOnClick(View v, int position, Object item) {
        // Dispatches on the clicked child view id. Each listener captures position, so that
        // position must still match listAda when a dialog later confirms.
        switch (v.getId()) {
            case R.id.con_delete:
                DialogUtils.showConfirmDialog(mContext, "", "删除后无法恢复,点击确定删除", new ConfirmDialog.OnDialogListener() {
                    @Override
                    public void confirm() {
                        // Deletes the file on disk first, then drops the entry from listAda and
                        // pushes the shortened list to the adapter.
                        FileUtils.deleteFile(listAda.get(position).getPath());
                        listAda.remove(position);
                        adapter.setShowMenuP(-1);
                        adapter.addAllAndClear(listAda);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.con_album:
                // A duplicate is detected by type "video" plus path; if a row already exists, a
                // toast is shown and nothing is inserted.
                PrivacyAlbumEntity existingEntity = VbvDatabaseManager.getInstance(mContext).getPrivacyAlbumDao().queryByTypeAndPath("video", listAda.get(position).getPath());
                if (existingEntity != null) {
                    ToastUtils.showToast(getString(R.string.toast_01));
                    return;
                }

                PrivacyAlbumEntity entity = new PrivacyAlbumEntity();
                // The record stores the full path and its bare file name, and its type is always
                // "video" on this screen.
                entity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                entity.setPath(listAda.get(position).getPath());
                entity.setName(new File(listAda.get(position).getPath()).getName());
                entity.setType("video");
                VbvDatabaseManager.getInstance(mContext).getPrivacyAlbumDao().insert(entity);

                ToastUtils.showToast("添加成功");
                break;
            case R.id.con_name:
                // The extension is the text after the last dot of the title, so "clip.mp4" yields
                // "mp4". With no dot, lastIndexOf returns -1 and the whole title is passed as the
                // extension.
                nameBuilder.setNameAndExtension(listAda.get(position).getTitle(), listAda.get(position).getTitle().substring(listAda.get(position).getTitle().lastIndexOf(".") + 1))
                        .setCallback(new BaseAdapterOnClick() {
                            @Override
                            public void baseOnClick(View v, int pos, Object item) {
                                // The old path is read before the entry is updated, so the media
                                // store can be told about both the removed file and the new one.
                                String oldPath = listAda.get(position).getPath();
                                String newPath = VTBStringUtils.chageFileName(listAda.get(position).getPath(), item.toString());
                                listAda.get(position).setPath(newPath);
                                // The title becomes the new file name as it is, without the
                                // formatting applied when the list is loaded.
                                listAda.get(position).setTitle(new File(newPath).getName());
                                adapter.notifyDataSetChanged();
                                VTBStringUtils.notifyLocalMedia(mContext, oldPath);
                                VTBStringUtils.updateGallery(mContext, newPath);
                            }
                        });

                nameDialog.show();
                break;
        }
    }

    @Override
    public void bindEvent() {
        setRightTitleOnClickListener();
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<VideoEntity>() {
            @Override
            public void onItemClick(View view, int position, VideoEntity itemData) {
                // Opens the video with the "input" mode, then records the path under the "video"
                // key.
                VideoShowActivity.startActivity(mContext, itemData.getPath(), "input");
                VTBStringUtils.insert(mContext, "video", itemData.getPath());
            }
        });

    }

    @Override
    public void initView() {
        // The builder and the dialog are created together; nameBuilder is reconfigured for each
        // rename while nameDialog is reused.
        nameDialog = (nameBuilder = new FilenameInputDialog.Builder(mContext)).build();
        initToolBar("本地视频");
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getRightTitle().setText("排序");
        getRightTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorBlue635));
        // listAda must exist before the adapter is built, since the adapter is given this list.
        listAda = new ArrayList<>();
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new VideoAdapter(mContext, listAda, R.layout.item_video, this);
        binding.recycler.setAdapter(adapter);
        // Called after the adapter is set, because its result callback writes into listAda and
        // adapter.
        showVideo();
        CoreManager.getInstance().attachContainer(this, binding.container);
        CoreManager.getInstance().attachActivity(this);
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_list);
    }
}
