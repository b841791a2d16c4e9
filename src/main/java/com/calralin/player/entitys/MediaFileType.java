/*
 * Kind of media to search for; AudioListActivity passes AUDIO to FileUtil.searchMediaFile.
 */
package com.calralin.player.entitys;

public enum MediaFileType {
    IMAGE, AUDIO, VIDEO
}
