/*
 * Stand-in for the picker library's result callback (its build can't be had here).
 */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /** The chosen items. */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The picker was closed without a choice. */
    public abstract void onCancel();
}
