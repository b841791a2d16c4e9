package com.vvb.edit.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.vvb.edit.entitys.PrivacyAlbumEntity;
import com.vvb.edit.entitys.VbvRecordVideoEntity;

/**
 * The app's database: the records of played and saved videos, and the private album. The screens
 * read it on the main thread, as their lists are short.
 */
@Database(entities = {VbvRecordVideoEntity.class, PrivacyAlbumEntity.class}, version = 1, exportSchema = false)
public abstract class VbvDatabaseManager extends RoomDatabase {

    private static VbvDatabaseManager instance;

    public static synchronized VbvDatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), VbvDatabaseManager.class, "vbv_edit.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract RecordVideoDao getRecordVideoDao();

    public abstract PrivacyAlbumDao getPrivacyAlbumDao();
}
