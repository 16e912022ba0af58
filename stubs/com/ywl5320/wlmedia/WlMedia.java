// Stand-in for WlMedia (com.ywl5320.wlmedia.WlMedia), not served.
// Own code written from the app's calls: an audio player handing on to android.media.MediaPlayer.
package com.ywl5320.wlmedia;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.Log;

import com.ywl5320.wlmedia.enums.WlCodecType;
import com.ywl5320.wlmedia.enums.WlMute;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnCompleteListener;
import com.ywl5320.wlmedia.listener.WlOnPreparedListener;

/**
 * Player of one source at a time: setSource, then prepared() (or next() while playing), then start()
 * once onPrepared has been told.
 */
public class WlMedia {

    private static final String TAG = "WlMedia";

    private MediaPlayer mMediaPlayer;
    private String mSource;
    private boolean mPrepared;
    private int mVolume = 100;
    private float mPitch = 1.0f;
    private float mSpeed = 1.0f;
    private WlOnPreparedListener mOnPreparedListener;
    private WlOnCompleteListener mOnCompleteListener;

    /** MediaPlayer is never given a surface here, so only sound is played whatever the model. */
    public void setPlayModel(WlPlayModel playModel) {
    }

    /** MediaPlayer picks the platform codecs itself. */
    public void setCodecType(WlCodecType codecType) {
    }

    /** Both channels always sound at the set volume, which is the only mode offered. */
    public void setMute(WlMute mute) {
    }

    /** Volume in percent (0-100). */
    public void setVolume(int volume) {
        mVolume = volume;
        applyVolume();
    }

    public void setPlayPitch(float pitch) {
        mPitch = pitch;
    }

    public void setPlaySpeed(float speed) {
        mSpeed = speed;
    }

    /** MediaPlayer keeps its own network timeouts. */
    public void setRtspTimeOut(int timeOut) {
    }

    public void setOnPreparedListener(WlOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompleteListener(WlOnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    /** Path or URL of the source that prepared() or next() opens. */
    public void setSource(String source) {
        mSource = source;
    }

    /** Opens the source without waiting; onPrepared is told when it can start. */
    public void prepared() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPrepared = true;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared();
                    }
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mOnCompleteListener != null) {
                        mOnCompleteListener.onComplete();
                    }
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        mPrepared = false;
        try {
            mMediaPlayer.setDataSource(mSource);
            applyVolume();
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + mSource, e);
        }
    }

    /** Leaves the current source and opens the one last set, as prepared() does. */
    public void next() {
        prepared();
    }

    public void start() {
        if (mPrepared) {
            mMediaPlayer.start();
            if (mSpeed != 1.0f || mPitch != 1.0f) {
                mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed).setPitch(mPitch));
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mPrepared = false;
        }
    }

    /** Frees the player; a later prepared() makes a new one. */
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
        }
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mVolume / 100f, mVolume / 100f);
        }
    }
}
