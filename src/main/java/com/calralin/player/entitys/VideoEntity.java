/*
 * A plain holder with getters and setters for one local video.
 */
package com.calralin.player.entitys;

/**
 * A video of the local video list.
 */
public class VideoEntity {
    private String title;
    private String path;
    /**
     * Already a display string, which VideoAdapter shows unchanged.
     */
    private String duration;
    /**
     * In bytes, as VideoAdapter formats it with Formatter.formatFileSize.
     */
    private long size;
    private long lastModified;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
