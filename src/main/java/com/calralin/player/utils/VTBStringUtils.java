/*
 * Static helpers shared by the editing screens. They close the soft keyboard, ask the media
 * scanner to index a file, give permission prompt texts and rename a file. They also split an
 * ffmpeg command into arguments and record a saved or played video in the app's database.
 */
package com.calralin.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import com.viterbi.common.utils.LogUtils;
import com.vvb.edit.dao.VbvDatabaseManager;
import com.vvb.edit.entitys.VbvRecordVideoEntity;
import com.vvb.edit.utils.VTBTimeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VTBStringUtils {

    /**
     * context must be an Activity, since it is cast to one. Nothing happens when no view has
     * focus.
     */
    public static void closeSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (((Activity) context).getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The scan is asynchronous; the callback only logs the path.
     */
    public static void updateGallery(Context mContext, String filename) {//filename是文件全路径，包括后缀
        MediaScannerConnection.scanFile(mContext, new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.debug("-------------------", "刷新成功，文件路径：" + path);
                    }
                });
    }

    /**
     * Maps Android permission names to the prompt shown to the user. Storage read and manage share
     * the same text.
     */
    public static Map<String, String> getPersmissionsPrompt(Context context) {
        Map<String, String> map = new HashMap<>();



        map.put("android.permission.MANAGE_EXTERNAL_STORAGE", "存储权限--\n" +
                "  用于在视频和图片编辑等场景中读取和写入相册和文件内容\n\n\n");

        map.put("android.permission.READ_EXTERNAL_STORAGE", "存储权限--\n" +
                "  用于在视频和图片编辑等场景中读取和写入相册和文件内容\n\n\n");

        map.put("android.permission.ACCESS_FINE_LOCATION", "定位权限--\n" +
                "  用于获取定位\n\n\n");

        map.put("android.permission.CAMERA", "相机权限--\n" +
                "  通过相机拍照获取需要的照片\n\n\n");

        map.put("android.permission.RECORD_AUDIO", "录音权限--\n" +
                "  用于视频录制过程中音频的获取\n\n\n");

        return map;
    }

    /**
     * Keeps the directory and swaps only the name: "/a/b.mp4" with "c.mp4" becomes "/a/c.mp4".
     */
    public static String chageFileName(String origin, String newName) {

        File source = new File(origin);

        String path = origin.substring(0, origin.lastIndexOf("/") + 1);
        File dest = new File(path + newName);

        // The path the file has afterwards: the target if renameTo worked, else the origin. An
        // existing target is never replaced.
        return !dest.exists() && source.renameTo(dest) ? dest.getPath() : origin;
    }

    /**
     * Asks for a media scan of one file by broadcast.
     */
    public static void notifyLocalMedia(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /**
     * Fills the format and splits it on spaces into ffmpeg's arguments, so no value may hold a
     * space.
     */
    public static String[] getFFmpegCmd(String format, Object... args) {
        // For example, ("ffmpeg -y -i %s out.ts", "/a.mp4") gives ffmpeg, -y, -i, /a.mp4 and
        // out.ts.
        return String.format(format, args).split(" ");
    }

    /**
     * The start of a saved file's name: the tool's title and a separator before the date.
     */
    public static String getSaveFileName(String title) {
        return title + "_";
    }

    /**
     * Records a played or saved video under key, stamped with the current time.
     */
    public static void insert(Context context, String key, String path) {
        VbvRecordVideoEntity entity = new VbvRecordVideoEntity();
        entity.setType(key);
        entity.setPath(path);
        entity.setTime(VTBTimeUtils.currentDateParserLong());
        VbvDatabaseManager.getInstance(context).getRecordVideoDao().insert(entity);
    }

}
