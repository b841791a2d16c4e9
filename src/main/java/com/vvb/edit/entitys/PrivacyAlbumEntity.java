/*
 * Room row of the privacy_album table: the file's name, path, type and creation time, keyed by a
 * generated id.
 */
package com.vvb.edit.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file added to the private album.
 */
@Entity(tableName = "privacy_album")
public class PrivacyAlbumEntity {

    /**
     * Room assigns the id when a row with id 0 is inserted, so new entries leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String name;
    private String path;
    private String type;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
