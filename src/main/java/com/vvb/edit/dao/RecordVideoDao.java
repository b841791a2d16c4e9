package com.vvb.edit.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.vvb.edit.entitys.VbvRecordVideoEntity;

import java.util.List;

@Dao
public interface RecordVideoDao {

    @Insert
    long insert(VbvRecordVideoEntity entity);

    /** The newest records of one type, at most limit of them. */
    @Query("SELECT * FROM record_video WHERE type = :type ORDER BY time DESC, id DESC LIMIT :limit")
    List<VbvRecordVideoEntity> queryByType(String type, long limit);
}
