/*
 * Stand-in for the photo and video picker library (its build can't be had here): lists the
 * device's MediaStore videos whose length lies within the given bounds in a plain list dialog and
 * hands the chosen one back, or calls a() when the dialog is cancelled.
 */
package com.huantansheng.easyphotos;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    private final Context context;
    private long minSeconds;
    private long maxSeconds = Long.MAX_VALUE / 1000;

    private b_2(Context context) {
        this.context = context;
    }

    /** Starts a picker; the camera, compression and image-engine options are not used here. */
    public static b_2 a(Context context, boolean showCamera, boolean compress, Object imageEngine) {
        return new b_2(context);
    }

    /** How many items may be chosen; every caller asks for one, which is what this picker hands back. */
    public b_2 g(int count) {
        return this;
    }

    public b_2 j(boolean flag) {
        return this;
    }

    /** Videos only: the only kind this picker lists. */
    public b_2 e() {
        return this;
    }

    public b_2 k(long maxSeconds) {
        this.maxSeconds = maxSeconds;
        return this;
    }

    public b_2 l(long minSeconds) {
        this.minSeconds = minSeconds;
        return this;
    }

    public void n(com.huantansheng.easyphotos.c.b_2 callback) {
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
                    callback.b(result, false);
                })
                .setOnCancelListener(dialog -> callback.a())
                .show();
    }
}
