/*
 * Lets the user join two to four videos into one MP4 and save it. startActivity passes the first
 * clip and a record key, and initData seeds the clip list with that clip and selects it for the
 * preview. The clip list and the selection are MutableLiveData objects that are also handed to
 * VideoGalleryAdapter. The add button appends clips chosen in the EasyPhotos picker. The save
 * button needs at least two clips, a confirm dialog and the CoreManager check before saveResult
 * runs ffmpeg off the main thread. On success the file is scanned into the gallery, recorded under
 * mKey, and the activity finishes.
 */
package com.calralin.player.ui.mime.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.calralin.player.databinding.ActivityVideoConcatBinding;
import com.calralin.player.ui.adapter.VideoGalleryAdapter;
import com.calralin.player.utils.VTBStringUtils;
import com.fourlemv.lwlgsd.R;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.FileUtils;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.vvb.edit.utils.GlideEngine;
import com.vvb.edit.utils.VTBTimeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class VideoConcatActivity extends WrapperBaseActivity<ActivityVideoConcatBinding, BasePresenter> {

    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";
    /**
     * Read from the "key" extra and passed to VTBStringUtils.insert as the record's type once a
     * save succeeds.
     */
    private String mKey;
    /**
     * Ordered paths of the clips to join; list order is join order. The list is changed in place
     * and then set again, so observers such as the adapter are notified.
     */
    private MutableLiveData<List<String>> filePathList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Path shown in the preview; each new value replaces what the video view plays.
     */
    private MutableLiveData<String> selectedFilePath = new MutableLiveData<>();

    private VideoGalleryAdapter videoGalleryAdapter;

    private FFmepgProgressDialog dialog;
    private FFmepgProgressDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_concat);
    }

    @Override
    public void bindEvent() {
        binding.videoProgress.setVideoView(binding.videoView);

        setRightImageOnClickListener();
        // LiveData hands its latest value to a new active observer, so the first clip set in
        // initData is played even though initData runs in initView.
        selectedFilePath.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.videoView.setVideoPath(s);
                binding.videoProgress.startPlay();
            }
        });

        binding.icAdd.setOnClickListener(v -> onAddClick(v));
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_montage));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.color4E6));
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.vbv_ic_save);

        // Must run before the lines below, which read videoFilePath and hand the filled LiveData
        // objects to the adapter.
        initData();

        binding.videoView.setVideoPath(videoFilePath);

        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        videoGalleryAdapter = new VideoGalleryAdapter(mContext, filePathList, selectedFilePath, R.layout.item_video_concat);
        binding.recycler.setAdapter(videoGalleryAdapter);

        CoreManager.getInstance().attachActivity(this);
    }

    private void onAddClick(View v) {
        // Four clips is the cap: at four entries the picker is not opened.
        if (filePathList.getValue().size() >= 4){
            ToastUtils.showToast("最多可拼接4个视频");
            return;
        }
        chooseVideo();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_right){

            // Joining needs at least two clips; with fewer only a toast is shown.
            if (filePathList.getValue().size() < 2){
                ToastUtils.showToast("请选择至少两个视频");
            }else {
                DialogUtils.showConfirmDialog(mContext, "", "点击确定保存视频", new ConfirmDialog.OnDialogListener() {
                    @Override
                    public void confirm() {
                        // Saving happens only in onPass. Nothing is done when the dialog is
                        // cancelled.
                        CoreManager.getInstance().runWithCheck(VideoConcatActivity.this, new CoreManager.CheckCallback() {
                            @Override
                            public void onPass() {
                                // The preview is paused so it does not keep playing while ffmpeg
                                // works.
                                beforeSave();
                                saveResult();
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    private void beforeSave(){
        binding.videoProgress.pausePlay();
    }

    /**
     * Runs the join on the io scheduler and reports back on the main thread. The emitted value is
     * the output path, or an empty string when ffmpeg failed or an exception was thrown, which the
     * subscriber treats as failure.
     */
    private void saveResult(){
        showLoadingDialog();
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {

                try {

                    // Output goes in the app's file directory, named after the tool title plus the
                    // current time, with a .mp4 ending.
                    String filePath = FileUtils.getDirPath(mContext, getString(R.string.file_name)) + "/";
                    String output = filePath + getString(R.string.vbv_title_montage) + VTBTimeUtils.currentDateParserLong() + ".mp4";

                    List<String> value = filePathList.getValue();

                    // 先把每个视频转成 ts，再用 concat 协议拼接
                    List<String> list = value.stream().map(s -> {
                        // The list index names each clip's TS file, so three clips give input0.ts,
                        // input1.ts and input2.ts, in list order.
                        return execSingleTask(s, value.indexOf(s));
                    }).collect(Collectors.toList());

                    // With two clips this yields ".../input0.ts|.../input1.ts", which the concat:
                    // protocol reads one after the other. getFFmpegCmd splits on spaces, so paths
                    // with spaces would break the command.
                    String joined = list.stream().collect(Collectors.joining("|"));

                    // Streams are copied, not re-encoded. aac_adtstoasc turns the ADTS AAC from
                    // the TS files into the form MP4 stores, and +faststart moves the index to the
                    // front of the file. executeSync blocks this io thread until ffmpeg ends.
                    int[] code = {-1};
                    // code starts at -1, so a run whose onEnd never fires counts as a failure;
                    // only a result of 0 counts as success.
                    new FFmpegHandler(null).executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -i concat:%s -c copy -bsf:a aac_adtstoasc -movflags +faststart %s", joined, output), new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onProgress(int progress, int pts) {
                            LogUtils.debug("--------------------", progress + "onProgress" + pts);
                        }

                        @Override
                        public void onMsg(@NonNull String message) {

                        }

                        @Override
                        public void onEnd(int result, @NonNull String message) {
                            LogUtils.debug("--------------------", "onEnd");
                            code[0] = result;
                        }
                    });

                    // The TS files are deleted whether or not the join worked.
                    for (String item : list){
                        new File(item).delete();
                    }

                    // An empty string tells the subscriber that the join failed.
                    emitter.onNext(code[0] == 0 ? output : "");
                }catch (Exception e){
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadingDialog();
                        // On success, the gallery scan and the database record both use the new
                        // path before the activity closes.
                        if (!StringUtils.isEmpty(s)) {
                            ToastUtils.showToast(getString(R.string.vbv_toast_warn_success_save));
                            LogUtils.debug("--------------------------", s);

                            VTBStringUtils.updateGallery(mContext, s);
                            VTBStringUtils.insert(mContext, mKey, s);
                            finish();
                        }else {
                            ToastUtils.showToast("视频拼接失败,请检查视频格式是否为MP4,AVI,MOV,3GP,MKV等常用格式");
                        }
                    }
                });
    }

    /**
     * Remuxes one clip into a TS file in the app's file directory and returns that path whether or
     * not ffmpeg succeeded. -y overwrites an inputN.ts left behind by an earlier save.
     */
    private String execSingleTask(String path, Integer index){
        String fileDir = FileUtils.getDirPath(mContext, getString(R.string.file_name)) + "/";
        String outPath = fileDir + String.format("input%s.ts", index);

        // The streams are copied as they are. h264_mp4toannexb rewrites H.264 into the start-code
        // form that MPEG-TS carries, so this filter expects H.264 video. A failed remux leaves no
        // .ts behind, so the join fails on the missing input.
        int[] code = {-1};
        new FFmpegHandler(null).executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -y -i %s -c copy -bsf:v h264_mp4toannexb -f mpegts %s", path, outPath), new OnHandleListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(int progress, int pts) {
                LogUtils.debug("--------------------", progress + "onProgress" + pts);
            }

            @Override
            public void onMsg(@NonNull String message) {

            }

            @Override
            public void onEnd(int result, @NonNull String message) {
                LogUtils.debug("--------------------", "onEnd");
                code[0] = result;
            }
        });

        if (code[0] != 0) {
            new File(outPath).delete();
        }
        return outPath;
    }

    /**
     * The first clip, from EXTRA_VIDEO_FILE_PATH; it stays at index 0 of the clip list.
     */
    private String videoFilePath;

    private void initData(){
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
        selectedFilePath.setValue(videoFilePath);
        List<String> list = filePathList.getValue();
        list.add(videoFilePath);
        filePathList.setValue(list);

        // The progress dialog is built once, here, with the activity's context.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }

    private void chooseVideo(){
        // Each pick adds a single video between 3 and 3600 seconds long. Cancelling leaves the
        // list as it was.
        EasyPhotos.createAlbum(mContext, false, false, GlideEngine.getInstance())
                .setCount(1)
                .setVideo(true)
                .onlyVideo()
                .setVideoMaxSecond(3600)
                .setVideoMinSecond(3)
                .start(new SelectCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(ArrayList<Photo> ps, boolean isOriginal) {
                        // The picked path is added at the end, so clips join in the order they
                        // were added.
                        String path = ps.get(0).path;
                        List<String> videoPathList = filePathList.getValue();
                        videoPathList.add(path);
                        filePathList.setValue(videoPathList);
                    }
                });
    }

    /**
     * Both extras are read back in initData.
     */
    public static void startActivity(Context mContext, String path, String key) {
        Intent intent = new Intent(mContext, VideoConcatActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, path);
        intent.putExtra("key", key);
        mContext.startActivity(intent);
    }
}
