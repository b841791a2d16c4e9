/*
 * Stand-in for the photo and video picker library (its build can't be had here): lists the
 * device's MediaStore videos whose length lies within the given bounds in a plain list dialog and
 * hands the chosen one back, or calls onCancel() when the dialog is cancelled.
 */
package com.huantansheng.easyphotos;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class EasyPhotos {

    private final Context context;
    private long minSeconds;
    private long maxSeconds = Long.MAX_VALUE / 1000;

    private EasyPhotos(Context context) {
        this.context = context;
    }

    /** Starts a picker; the camera, compression and image-engine options are not used here. */
    public static EasyPhotos createAlbum(Context context, boolean showCamera, boolean compress, Object imageEngine) {
        return new EasyPhotos(context);
    }

    /** How many items may be chosen; every caller asks for one, which is what this picker hands back. */
    public EasyPhotos setCount(int count) {
        return this;
    }

    public EasyPhotos setVideo(boolean showVideo) {
        return this;
    }

    /** Videos only: the only kind this picker lists. */
    public EasyPhotos onlyVideo() {
        return this;
    }

    public EasyPhotos setVideoMaxSecond(long maxSeconds) {
        this.maxSeconds = maxSeconds;
        return this;
    }

    public EasyPhotos setVideoMinSecond(long minSeconds) {
        this.minSeconds = minSeconds;
        return this;
    }

    public void start(SelectCallback callback) {
        List<Photo> photos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long duration = cursor.getLong(2);
                if (duration >= minSeconds * 1000 && duration <= maxSeconds * 1000) {
                    Photo photo = new Photo();
                    photo.name = cursor.getString(0);
                    photo.path = cursor.getString(1);
                    photos.add(photo);
                }
            }
            cursor.close();
        }
        String[] names = new String[photos.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = photos.get(i).name;
        }
        new AlertDialog.Builder(context)
                .setTitle("选择视频")
                .setItems(names, (dialog, which) -> {
                    ArrayList<Photo> result = new ArrayList<>();
                    result.add(photos.get(which));
                    callback.onResult(result, false);
                })
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }
}
