package com.vvb.edit.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved or played video: the tool's key (or "video"), the file and when it was recorded.
 */
@Entity(tableName = "record_video")
public class VbvRecordVideoEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;
    private String type;
    private String path;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
