/*
 * Stand-in for the ffmpeg library's listener (its native build can't be had here).
 */
package com.frank.ffmpeg.listener;

public interface OnHandleListener {

    void onBegin();

    void onMsg(String msg);

    void onProgress(int progress, int duration);

    void onEnd(int resultCode, String resultMsg);
}
