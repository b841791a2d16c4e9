/*
 * Builds the editing tab: a camera entry and four video tools (filter, duration crop, concat,
 * speed change). The camera entry asks for camera and audio permission and opens CameraActivity.
 * Each tool calls start with a type string and a count. start asks for storage permission;
 * PhotoPickCallback then opens a video-only picker. PhotoSelectedCallback takes the first picked
 * path and opens the editor that matches the type. The type strings given to start must match the
 * cases in PhotoSelectedCallback exactly, or picking a video leads nowhere.
 */
package com.calralin.player.ui.mime.main.fra;

import android.Manifest;
import android.view.View;

import com.calralin.player.databinding.FraMainTwoBinding;
import com.calralin.player.ui.mime.video.ChangeSpeedActivity;
import com.calralin.player.ui.mime.video.VideoConcatActivity;
import com.calralin.player.utils.VTBStringUtils;
import com.fourlemv.lwlgsd.R;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionHelper;
import com.vvb.edit.ui.mime.camera.CameraActivity;
import com.vvb.edit.ui.mime.crop.CropDurationActivity;
import com.vvb.edit.ui.mime.filter.FilterActivity;
import com.vvb.edit.utils.GlideEngine;

import java.util.ArrayList;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_01:
                // Needs both RECORD_AUDIO and CAMERA. CameraActivity opens only when all are
                // granted; denial does nothing here.
                PermissionHelper.request(this, true, true, "", "当前功能需要使用相机和录音权限,点击确定获取",
                        true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(boolean isAllGranted) {
                                if (isAllGranted) {
                                    skipAct(CameraActivity.class);
                                }
                            }
                        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                break;

            case R.id.iv_02:// 视频滤镜
                // Every tool asks for exactly one video, so the picker never returns more than one
                // item.
                start("filter", 1);
                break;
            case R.id.iv_03:// 时长裁剪
                start("cropping_time", 1);
                break;
            case R.id.iv_04: // 视频拼接
                start("montage", 1);
                break;
            case R.id.iv_05: // 变速
                start("shifting", 1);
                break;
        }
    }

    /**
     * Shares one storage-permission gate among the four tools. The type and count travel inside
     * the callback object until a video has been picked.
     */
    private void start(String type, int count) {
        PermissionHelper.request(this, true, true, "", "当前功能需要使用存储权限,点击确定获取",
                true, VTBStringUtils.getPersmissionsPrompt(mContext), new PhotoPickCallback(this,count,type)
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 获取权限后打开相册选择
    private static class PhotoPickCallback implements PermissionHelper.PermissionCallback {
        /**
         * Kept so the nested callbacks can reach the fragment's mContext for the picker and the
         * editor launch.
         */
        final TwoMainFragment fragment;
        final int count;
        final String type;

        PhotoPickCallback(TwoMainFragment fragment, int count,String type) {
            this.fragment = fragment;
            this.count = count;
            this.type = type;
        }

        @Override
        public void onResult(boolean isAllGranted) {
            // Permission denial ends the flow without opening the picker.
            if (isAllGranted) {
                // Limits the picker to videos, up to count items, between 3 and 60*60 = 3600
                // seconds long.
                EasyPhotos.createAlbum(fragment.mContext, false, false, GlideEngine.getInstance())
                        .setCount(count)
                        .setVideo(true)
                        .onlyVideo()
                        .setVideoMaxSecond(60 * 60)
                        .setVideoMinSecond(3)
                        .start(new PhotoSelectedCallback(this));
            }
        }
    }

    // 根据功能类型打开对应的编辑页面
    private static class PhotoSelectedCallback extends SelectCallback {
        final PhotoPickCallback pickCallback;
        PhotoSelectedCallback(PhotoPickCallback pickCallback) {
            this.pickCallback = pickCallback;
        }

        @Override
        public void onResult(ArrayList<Photo> result, boolean isOriginal) {
            // Relies on the result holding at least one item, since get(0) throws on an empty
            // list.
            String videoPath = result.get(0).path;
            // Passes the original type string on to the editor as well. A type that matches no
            // case picks a video but opens nothing.
            switch (pickCallback.type){
                case "montage"://影视拼接
                    VideoConcatActivity.startActivity(pickCallback.fragment.mContext, videoPath, pickCallback.type);
                    break;
                case "filter"://添加滤镜
                    FilterActivity.startActivity(pickCallback.fragment.mContext, videoPath, pickCallback.type);
                    break;
                case "shifting"://快进
                    ChangeSpeedActivity.startActivity(pickCallback.fragment.mContext, videoPath, pickCallback.type);
                    break;
                case "cropping_time"://截取
                    CropDurationActivity.startActivity(pickCallback.fragment.mContext, videoPath, pickCallback.type);
                    break;
            }

        }

        @Override
        public void onCancel() {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reports PAGE_TWO to CoreManager.
        CoreManager.getInstance().onPageResume(getActivity(),PageType.PAGE_TWO);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

}
