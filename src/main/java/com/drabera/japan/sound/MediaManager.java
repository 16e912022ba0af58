/*
 * Plays audio files through a single shared WlMedia player kept in static fields, and can repeat a
 * file a set number of times. The player is built and configured on the first play; its prepared
 * listener takes audio focus and starts playback. The completion listener either plays the next
 * repeat or gives focus back. pause and resume toggle the isPause flag, and release destroys the
 * player so the next play builds a new one. Other music apps are asked by broadcast to pause when
 * playback starts and to play again when focus is dropped.
 */
package com.drabera.japan.sound;

import android.content.Intent;

import com.drabera.japan.MyApplication;
import com.drabera.japan.sharepreference.SPApi;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlCodecType;
import com.ywl5320.wlmedia.enums.WlMute;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnCompleteListener;
import com.ywl5320.wlmedia.listener.WlOnPreparedListener;

public class MediaManager {

    /**
     * Set only when pause actually paused a playing player; resume restarts only while this is
     * true, so resume without an earlier pause does nothing.
     */
    private static boolean isPause;
    private static WlMedia mMediaPlayer;
    /**强制停止*/
    private static boolean isStop = false;

    /**
     * Reuses the one player and sets a new completion listener on every call, so only the listener
     * from the latest call fires. If audio is playing, the new source replaces it through next();
     * otherwise it is prepared, and the prepared listener then takes focus and starts it.
     */
    public static void playSound(final String filePath, WlOnCompleteListener onCompletionListener) {
        // Configuration and the prepared listener are set only here, when the player is first
        // built or rebuilt after release.
        if (mMediaPlayer == null) {
            mMediaPlayer = new WlMedia();
            mMediaPlayer.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
            mMediaPlayer.setCodecType(WlCodecType.CODEC_MEDIACODEC);
            //设置声道模式-设置为立体声
            mMediaPlayer.setMute(WlMute.MUTE_CENTER);
            mMediaPlayer.setVolume(100);
            mMediaPlayer.setPlayPitch(1.0f);
            mMediaPlayer.setPlaySpeed(1.0f);//设置倍数
            mMediaPlayer.setRtspTimeOut(30);

            mMediaPlayer.setOnPreparedListener(new WlOnPreparedListener() {
                @Override
                public void onPrepared() {
                    getPlaySoundFocus();
                    // 准备好之后开启播放
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                }
            });
        }
        // With no caller listener, completion only returns audio focus.
        if (onCompletionListener == null) {
            mMediaPlayer
                    .setOnCompleteListener(new WlOnCompleteListener() {
                        @Override
                        public void onComplete() {
                            abandonAudioFocus();
                        }
                    });
        } else {
            mMediaPlayer.setOnCompleteListener(onCompletionListener);
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.setSource(filePath);
            mMediaPlayer.next();
        } else {
            mMediaPlayer.setSource(filePath);
            mMediaPlayer.prepared();
        }
    }

    public static void playSound(final String filePath) {
        // Repeats the file as many times as the user's auto-play setting says, through the counted
        // overload.
        playSound(filePath,SPApi.user().getAutoPlayFrequency());
    }

    /**
     * 播放
     * @param filePath 音频路径
     * @param num 播放次数
     */
    public static void playSound(final String filePath, int num) {
        // Each completion replays with one fewer count. For example, num 3 plays with finalNum 2,
        // then 1, then 0, where focus is abandoned: three plays in all. A num of 1 or less plays
        // once.
        final int finalNum = num - 1;
        isStop = false;
        playSound(filePath, new WlOnCompleteListener() {
            @Override
            public void onComplete() {
                // isStop lets release() end a pending repeat chain. A new counted play or resume()
                // clears it again.
                if (finalNum > 0 && !isStop) {
                    playSound(filePath, finalNum);
                }else {
                    abandonAudioFocus();
                }
            }
        });
    }

    /**
     * 暂停
     */
    public static void pause() {
        // Only a playing player is paused, so isPause stays false when nothing was playing.
        if (mMediaPlayer != null&&mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 继续播放
     */
    public static void resume() {
        isStop = false;
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        // Nulling the field makes the next playSound build and configure a new player.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.onDestroy();
            mMediaPlayer=null;
        }
        isStop=true;
        abandonAudioFocus();
    }


    /**
     * 获取播放焦点
     * <p>先广播让其他播放音乐的APP暂停，再通过 {@link AudioHelper#requestTheAudioFocus()} 请求音频焦点</p>
     */
    public static void getPlaySoundFocus() {
        Intent freshIntent = new Intent();
        freshIntent.setAction("com.android.music.musicservicecommand");
        freshIntent.putExtra("command", "pause");
        MyApplication.app.getApplicationContext().sendBroadcast(freshIntent);

        AudioHelper.requestTheAudioFocus();
    }

    /**
     * Runs in the reverse order of getPlaySoundFocus: focus is given back first, then other
     * players are told to play. It runs after the final completion and on every release.
     */
    public static void abandonAudioFocus() {
        AudioHelper.abandonFocus();
        // 关闭之后 通知发送广播 让其他的音乐重新播放
        Intent freshIntent = new Intent();
        freshIntent.setAction("com.android.music.musicservicecommand");
        freshIntent.putExtra("command", "play");
        MyApplication.app.getApplicationContext().sendBroadcast(freshIntent);
    }


}
