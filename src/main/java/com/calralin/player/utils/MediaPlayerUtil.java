/*
 * Wraps one MediaPlayer that plays an audio file from a path or URL, with pause, resume, seek,
 * volume and speed controls. startMusic must be called first: it creates the player, and the
 * getters, seekTo and next use it without a null check. Once the player is prepared, isRelease
 * becomes false, and a timer started on a helper thread sends UPDATE to the handler every 50 ms.
 * release sets isRelease back to true, which stops the timer's messages.
 */
package com.calralin.player.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerUtil {
    private static final String TAG = "MediaPlayerUtil";
    private MediaPlayer mediaPlayer;
    /**
     * Message code that the timer task sends to the handler.
     */
    public static final int UPDATE = 0;
    private Handler handler;
    private Timer timer;
    private TimerTask task;
    /**
     * True until the player reports it is prepared. The timer task only posts updates while it is
     * false.
     */
    private Boolean isRelease = true;

    public MediaPlayerUtil(Handler handler) {
        super();
        this.handler = handler;
    }

    /**
     * 获取播放总时长
     *
     * @return 返回数据的最大值
     */
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * 返回当前滑动条的位置
     */
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();

    }

    /**
     * 滑动条时使用
     */
    public void seekTo(int current) {
        mediaPlayer.seekTo(current);
    }

    /**
     * 获取播放状态
     *
     * @return true代表 播放中 false代表播放完毕
     */
    public boolean isPlaying() {
        if (null != mediaPlayer) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }

    }


    /**
     * 根据路径播放音乐
     *
     * @param url 音乐文件地址
     * @discription 变换MediaPlayer的播放url 之前必须reset
     */
    public void next(String url) {
        // Needs a player from startMusic. reset lets the same player take a new source, which is
        // then prepared synchronously.
        try {
            //将播放器重置
            mediaPlayer.reset();
            //设置媒体文件
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public void pauseMusic() {
        if (null != mediaPlayer) {
            mediaPlayer.pause();
        }


    }

    /**
     * 再次启动播放
     */
    public void rePlayMusic() {

        if (null != mediaPlayer) {
            mediaPlayer.start();
        }

    }

    /**
     * 根据路径播放音乐
     *
     * @param url       音乐文件地址
     * @param listener  监听音乐准备完成代码
     * @param completionListener 音乐播放结束 代码
     * @discription 需要放第一次创建播放器
     */
    public void startMusic(String url, final MediaPlayer.OnPreparedListener listener, MediaPlayer.OnCompletionListener completionListener) {
        try {
            // Each call makes a new MediaPlayer in the field, with no release of the previous one.
            mediaPlayer = new MediaPlayer();
            //加载音乐文件地址
            mediaPlayer.setDataSource(url);
            //设置播放流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //异步相应
            mediaPlayer.prepareAsync();
            //Listener接口要实现onPrepare方法
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isRelease = false;
                    if (listener != null) {
                        listener.onPrepared(mediaPlayer);
                    }

                }
            });
            //setOnComletionListener：当指定源的回放结束时.
            mediaPlayer.setOnCompletionListener(completionListener);
            // The timer is started only when a handler was given and no timer is running. The 50
            // ms period means about 20 progress messages a second.
            if (handler != null && timer == null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                synchronized (isRelease) {
                                    if (!isRelease) {
                                        handler.sendEmptyMessage(UPDATE);
                                    }
                                }
                            }

                        };
                        timer.schedule(task, 0, 50);
                    }
                }).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止音乐
     */
    public void stopMusic() {
        //取消定时器
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        // The player is stopped if it is playing at that moment, then released and cleared.
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void release() {
        // Setting the flag first stops the timer task from posting more updates. The player field
        // is not cleared here, so isPlayerNull stays false.
        isRelease = true;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        // stop() is invalid while the player is still preparing; release() is valid in any state.
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    /**
     * 修改音量
     */
    public void setVolume(float volume) {
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(volume, volume);
            Log.d(TAG, "setVolume: " + volume);
        }
    }

    public boolean isPlayerNull() {
        return null == mediaPlayer;
    }

    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            // The current playback params are changed only in speed and then set back.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    public boolean isRelease() {
        return isRelease;
    }

}
