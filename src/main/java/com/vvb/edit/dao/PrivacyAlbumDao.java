/*
 * Room access to the private album table. insert returns the new row id. queryByTypeAndPath finds
 * a file by its type and path, returning at most one row and null when none matches.
 */
package com.vvb.edit.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.vvb.edit.entitys.PrivacyAlbumEntity;

import java.util.List;

@Dao
public interface PrivacyAlbumDao {

    @Insert
    long insert(PrivacyAlbumEntity entity);

    @Query("SELECT * FROM privacy_album WHERE type = :type AND path = :path LIMIT 1")
    PrivacyAlbumEntity queryByTypeAndPath(String type, String path);

    /** The album's files of one type, newest first. */
    @Query("SELECT * FROM privacy_album WHERE type = :type ORDER BY createTime DESC, id DESC")
    List<PrivacyAlbumEntity> queryByType(String type);
}
