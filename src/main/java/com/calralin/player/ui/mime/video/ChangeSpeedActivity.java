/*
 * Re-encodes a video at a chosen playback speed with FFmpeg and saves it as a new MP4. The caller
 * passes the source path and a key through startActivity, and initView reads them, starts the
 * preview and builds the progress dialog. Releasing the seek bar maps its position to one of six
 * speeds, which is applied to the preview and stored in speed. Confirming the save pauses the
 * preview and runs the FFmpeg command on an io thread. On success the output is added to the
 * gallery and recorded under the key, and the screen closes.
 */
package com.calralin.player.ui.mime.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.calralin.player.utils.VTBStringUtils;
import com.calralin.player.databinding.ActivityChangeSpeedBinding;
import com.fourlemv.lwlgsd.R;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.FileUtils;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.vvb.edit.utils.VTBTimeUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * 改变播放速度
 */
public class ChangeSpeedActivity extends WrapperBaseActivity<ActivityChangeSpeedBinding, BasePresenter> {

    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";
    private MutableLiveData<Integer> selectedEmoji = new MutableLiveData<>();
    /**
     * The current speed factor starts at 1, so a save made without touching the seek bar keeps the
     * normal speed.
     */
    private float speed = 1f;
    /**
     * Six choices, indexed by the seek bar position in onStopTrackingTouch.
     */
    private float[] speedArr = {0.5f, 1f, 1.5f, 2f, 2.5f, 3f};
    private String videoFilePath;
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * Key passed in by the caller; a successful save is recorded under it.
     */
    private String mKey;

    /**
     * 保存前操作
     */
    private void beforeSave() {
        // Stops preview playback before the encode begins.
        binding.videoProgress.pausePlay();
    }

    private void initData() {
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
    }

    private void saveResult() {
        dialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // Output goes to the app's directory with a name built from the shifting title
                    // and the current date, always ending in .mp4.
                    String path = FileUtils.getDirPath(mContext, getString(R.string.file_name)) + File.separator + VTBStringUtils.getSaveFileName(getString(R.string.vbv_title_shifting)) +
                            VTBTimeUtils.getNowDate() + ".mp4";

                    // setpts divides the video timestamps by speed and atempo scales the audio by
                    // the same factor, so at speed 2 both streams run twice as fast. The -y flag
                    // lets an existing output file be overwritten.
                    String[] cmds = VTBStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -filter_complex [0:v]setpts=PTS/%f[v];[0:a]atempo=%f[a] -map [v] -map [a] -preset superfast %s",
                            videoFilePath, speed, speed, path);
                    // A one-element array lets the anonymous listener hand the exit code back; -1
                    // remains if onEnd never sets it.
                    int[] result = {-1};
                    // executeSync is called on this io thread, and the emit below reads the code
                    // that onEnd stored.
                    new FFmpegHandler(null).executeSync(cmds, new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onEnd(int resultCode, @NonNull String resultMsg) {
                            LogUtils.debug("--------------------", "onEnd");
                            result[0] = resultCode;
                        }

                        @Override
                        public void onProgress(int progress, int duration) {
                            LogUtils.debug("--------------------", progress + "onProgress" + duration);
                            // Progress is posted to the UI thread because the dialog's progress
                            // view is updated from here.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onMsg(@NonNull String msg) {

                        }
                    });


                    // The path is emitted only when ffmpeg ended with code 0.
                    emitter.onNext(result[0] == 0 ? path : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception yields an empty string, which the subscriber treats as a
                    // failure.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String t) throws Exception {
                        // The dialog is dismissed on the main thread for both outcomes.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(t)) {
                            ToastUtils.showToast(getString(R.string.vbv_toast_warn_success_save));
                            LogUtils.debug("------------------", t);
                            // On success the new file is added to the gallery and recorded under
                            // mKey before the screen closes.
                            VTBStringUtils.updateGallery(mContext, t);
                            VTBStringUtils.insert(mContext, mKey, t);
                            finish();
                        } else {
                            ToastUtils.showToast(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_subtitle)));
                        }
                    }
                });
    }

    /**
     * 跳转页面
     */
    public static void startActivity(Context context, String mVideoPath, String key) {
        // initData reads back the path and the key put here.
        Intent intent = new Intent(context, ChangeSpeedActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, mVideoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.videoProgress.setVideoView(binding.videoView);
        setRightImageOnClickListener();
        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Splits the bar into six equal bands of 100/6. Progress 50 gives 50/16.67 = 3.0,
                // so index 3 and speed 2. Progress 100 gives 6, which is clamped to index 5, speed
                // 3.
                int index = ((int) (seekBar.getProgress() * 1.0 / (100.0 / speedArr.length)));
                if (index >= speedArr.length) {
                    index = speedArr.length - 1;
                }
                speed = speedArr[index];
                // Only the preview changes here; the saved file uses whatever speed holds when the
                // save runs.
                binding.videoProgress.setSpeed(speed);
            }

            @Override
            public void onSeeking(SeekParams seekParams) {

            }
        });
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_shifting));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.color4E6));
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.vbv_ic_save);
        // Must run before setVideoPath, which needs videoFilePath.
        initData();

        binding.videoView.setVideoPath(videoFilePath);
        // The builder is kept so the progress callback can update the dialog it created.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Only the toolbar's right image, the save icon, opens the confirm dialog.
        if (id == R.id.iv_title_right) {
            DialogUtils.showConfirmDialog(mContext, "", "点击确定保存视频", new ConfirmDialog.OnDialogListener() {
                @Override
                public void confirm() {
                    beforeSave();
                    saveResult();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_change_speed);
    }
}
