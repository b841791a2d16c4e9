/*
 * Stand-in for the picker library's result callback (its build can't be had here).
 */
package com.huantansheng.easyphotos.c;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class b_2 {

    /** The chosen items. */
    public abstract void b(ArrayList<Photo> photos, boolean isOriginal);

    /** The picker was closed without a choice. */
    public abstract void a();
}
