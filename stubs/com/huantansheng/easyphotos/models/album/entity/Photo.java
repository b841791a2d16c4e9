/*
 * Stand-in for the picker library's item (its build can't be had here).
 */
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String name;
    public String path;
}
