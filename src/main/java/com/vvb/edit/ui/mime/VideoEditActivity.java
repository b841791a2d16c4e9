/*
 * Base for the edit screens. A subclass calls initEditView from its own setup, may refuse a save
 * in canSave, gets a last hook in beforeSave, and supplies the ffmpeg arguments through
 * getCommand. The video path, caller key and title are read from the intent or set once in
 * initEditView, and the save steps then share them. The save runs off the main thread and reports
 * back on it. Success closes the screen and failure leaves it open.
 */
package com.vvb.edit.ui.mime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.StringUtils;
import com.calralin.player.utils.VTBStringUtils;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * An editing screen of the edit module: previews the video it was started with and, once the save
 * image is confirmed, runs the subclass's ffmpeg command on the io scheduler into an mp4 in the
 * app's folder, which is scanned, recorded under the caller's key, and the screen closes.
 */
public abstract class VideoEditActivity<T extends ViewDataBinding> extends WrapperBaseActivity<T, BasePresenter> {

    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";
    /**
     * Null until initEditView runs; subclasses read it when they build their command.
     */
    protected String videoFilePath;
    /**
     * Record type the saved file is stored under, taken from the "key" extra that startActivity
     * puts in.
     */
    private String mKey;
    /**
     * Title shown in the toolbar; it also starts the output file name and appears in the failure
     * toast.
     */
    private String mTitle;
    /**
     * Kept besides the dialog because progress updates go through builder.setProgress.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    /** Opens an editing screen on the video at path; its result is recorded under key. */
    protected static void startActivity(Context context, Class<? extends VideoEditActivity<?>> screen, String path, String key) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, path);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * Must run before any save: it reads the extras and creates the progress dialog that
     * saveResult shows.
     */
    protected void initEditView(String title, VideoView videoView) {
        mTitle = title;
        initToolBar(title);
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.color4E6));
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.vbv_ic_save);
        setRightImageOnClickListener();
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
        videoView.setVideoPath(videoFilePath);
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }

    /** Whether the chosen settings can be saved; a subclass tells the user why not. */
    protected boolean canSave() {
        return true;
    }

    /**
     * Runs after the user confirms and before the command is built; the screens here pause
     * playback in it.
     */
    protected abstract void beforeSave();

    /** The ffmpeg command that writes the edited video to outPath. */
    protected abstract String[] getCommand(String outPath);

    @Override
    public void onClickCallback(View v) {
        // canSave is checked before the confirm dialog, so a refused save shows only the
        // subclass's own message.
        if (v.getId() == R.id.iv_title_right && canSave()) {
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

    private void saveResult() {
        dialog.show();
        // The output path is the app folder, then the title-based name, then a timestamp to the
        // second, e.g. a name ending "20261216153045.mp4".
        String path = FileUtils.getDirPath(mContext, getString(R.string.file_name)) + File.separator
                + VTBStringUtils.getSaveFileName(mTitle) + VTBTimeUtils.getNowDate() + ".mp4";
        // Built on the main thread before the work moves to io, so subclasses may read their views
        // here.
        String[] cmds = getCommand(path);
        Observable.<String>create(emitter -> {
            // One-element array so the listener can write the exit code; it stays -1 if onEnd
            // never reports.
            int[] result = {-1};
            new FFmpegHandler(null).executeSync(cmds, new OnHandleListener() {
                @Override
                public void onBegin() {

                }

                @Override
                public void onMsg(String msg) {

                }

                @Override
                public void onProgress(int progress, int duration) {
                    // Progress is posted to the main thread so the dialog is only touched there.
                    mContext.runOnUiThread(() -> builder.setProgress(progress));
                }

                @Override
                public void onEnd(int resultCode, String resultMsg) {
                    LogUtils.debug("--------------------", "onEnd " + resultCode);
                    result[0] = resultCode;
                }
            });
            // Exit code 0 passes the output path on; any other code passes an empty string, which
            // the subscriber treats as failure.
            emitter.onNext(result[0] == 0 ? path : "");
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    dialog.dismiss();
                    // On success the file is scanned into the gallery and recorded under mKey
                    // before the screen closes; on failure the screen stays open.
                    if (!StringUtils.isEmpty(t)) {
                        ToastUtils.showToast(getString(R.string.vbv_toast_warn_success_save));
                        VTBStringUtils.updateGallery(mContext, t);
                        VTBStringUtils.insert(mContext, mKey, t);
                        finish();
                    } else {
                        ToastUtils.showToast(String.format(getString(R.string.vbv_toast_warn_error_04), mTitle));
                    }
                });
    }
}
