package com.calralin.player.entitys;

import java.util.Date;

/**
 * One row of a MediaStore query; duration (ms) is set for audio and video only.
 */
public class MediaFile {
    public long id;
    public String displayName;
    public String path;
    public Date modifiedDate;
    public long size;
    public int duration;
}
