/*
 * Static file and media helpers. They create empty files in public storage folders, format
 * durations, and copy a content Uri into a file under the Movies folder, using the file's display
 * name. They also query MediaStore for videos, audio or images. getFilePathByUri chains
 * getFileNameByUri, baseName and createFileByName, and then copies the content only when the
 * target is still empty.
 */
package com.calralin.player.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.calralin.player.entitys.MediaFile;
import com.calralin.player.entitys.MediaFileType;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FileUtil {

    /**
     * Creates an empty file named after the current milliseconds, such as "1700000000000.mp4", in
     * a public storage folder. An IOException is rethrown unchecked.
     */
    public static final File createFile(String dir, String extension){
        String fileName = System.currentTimeMillis() + "." + extension;
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), fileName);
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns the file by name in a public storage folder and creates it empty only if it is
     * missing, so an existing file is returned untouched.
     */
    public static final File createFileByName(String dir, String fileName){
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), fileName);
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return file;
    }

    /**
     * The video file is created under the public Music folder.
     */
    public static File crateVideoFile(){
        return createFile(Environment.DIRECTORY_MUSIC, "mp4");
    }

    /**
     * duration is formatted as milliseconds since the epoch, in hours, minutes and seconds. For
     * 65000 this gives "00:01:05", and the zero hour part is cut off, leaving "01:05".
     */
    public static String getFileDurationStr(int duration) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GTM+0"));
        String time = dateFormat.format(duration);

        if (time.startsWith("00")) {
            time = time.substring(3);
        }

        return time;
    }

    /**
     * Reads only the DISPLAY_NAME column of the first row the query returns.
     */
    public static String getFileNameByUri(Context context, Uri uri){
        String[] projection = { MediaStore.MediaColumns.DISPLAY_NAME};

        Cursor cursor = context.getContentResolver().query(uri, projection,null,null,null);
        cursor.moveToNext();

        String fileName = cursor.getString(0);
        cursor.close();
        return fileName;
    }

    public static String getFilePathByUri(Context context, Uri uri){
        // baseName is applied because the display name is used as a file name inside the Movies
        // folder.
        String fileName = baseName(getFileNameByUri(context, uri));
        File dest = FileUtil.createFileByName(Environment.DIRECTORY_MOVIES, fileName);
        // createFileByName 会先建好空文件，所以按内容是否为空判断是否需要拷贝
        if (!dest.exists() || dest.length() == 0){
            try {
                FileUtils.copyInputStreamToFile(context.getContentResolver().openInputStream(uri), dest);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return dest.getAbsolutePath();
    }

    /**
     * Keeps the part after the last '/'. For "a/b.mp4" that is "b.mp4". A null, empty, "." or ".."
     * name is replaced by the current milliseconds.
     */
    private static String baseName(String name) {
        String base = name == null ? "" : name.substring(name.lastIndexOf('/') + 1);
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            base = String.valueOf(System.currentTimeMillis());
        }
        return base;
    }

    /**
     * Lists media of one type, newest change first, and drops entries whose size is 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static List<MediaFile> searchMediaFile(ContentResolver contentResolver, MediaFileType mediaFileType){
        Uri uri = null;
        String[] projection = new String[]{
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DURATION
        };
        // Image queries leave out DURATION, which is why column 5 is read only for audio and video
        // below.
        if (mediaFileType.equals(MediaFileType.IMAGE)){
            projection = new String[]{
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.MediaColumns.SIZE,
            };
        }

        switch (mediaFileType){
            case VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case AUDIO:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case IMAGE:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
        }
        String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED  + " DESC";
        Cursor cursor = contentResolver.query(uri, projection, null, null,sortOrder);

        List<MediaFile> items = new ArrayList<>();

        while (cursor.moveToNext()){
            MediaFile mediaFile = new MediaFile();
            mediaFile.id = cursor.getLong(0);
            mediaFile.displayName = cursor.getString(1);
            mediaFile.path = cursor.getString(2);
            // DATE_MODIFIED is in seconds, so it is multiplied by 1000 for Date, which takes
            // milliseconds.
            mediaFile.modifiedDate = new Date(cursor.getLong(3) * 1000);
            mediaFile.size = cursor.getLong(4);
            if (!mediaFileType.equals(MediaFileType.IMAGE)){
                mediaFile.duration = cursor.getInt(5);
            }
            items.add(mediaFile);
        }
        cursor.close();

        List<MediaFile> cacheList = new ArrayList<>();

        for (MediaFile media : items) {
            if (media.size > 0) {
                cacheList.add(media);
            }
        }

        return cacheList;
    }

}
