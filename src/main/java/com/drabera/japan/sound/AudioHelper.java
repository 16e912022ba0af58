/*
 * Requests and releases audio focus through the platform audio service, keeping the service, one
 * focus listener and the last focus request in static fields. init must run before
 * requestTheAudioFocus, which otherwise reports a failed request. abandonFocus releases focus by
 * the same API-level branch the request used.
 */
package com.drabera.japan.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.os.Build;

/**
 * 音频焦点
 */

public class AudioHelper {
    private static final String TAG = AudioHelper.class.getSimpleName();
    private static android.media.AudioManager mAudioManager;
    private static android.media.AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    private static AudioFocusRequest mAudioFocusRequest;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Each field is filled only if it is still null, so repeated calls keep the service and
        // listener from the first call.
        if (mAudioManager == null) {
            mAudioManager = (android.media.AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioFocusChangeListener == null) {
            // Every focus change is received and ignored; the listener is there because both focus
            // APIs take one.
            mAudioFocusChangeListener = new android.media.AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case android.media.AudioManager.AUDIOFOCUS_GAIN:
                            break;
                        case android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            break;
                        case android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                            break;
                        case android.media.AudioManager.AUDIOFOCUS_LOSS:
                            break;
                        case android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            break;
                    }
                }
            };
        }
    }





    /**
     * True only once init has stored both the service and the listener.
     */
    public static boolean isInit() {
        return mAudioManager != null && mAudioFocusChangeListener != null;
    }
    /**
     * 获取焦点
     * @return
     */

    public static int requestTheAudioFocus() {
        // On API 9 to 26 the legacy call asks for transient focus on the music stream. Above 26,
        // an AudioFocusRequest for full gain with media attributes and delayed gain allowed is
        // built and stored, so abandonFocus can release that exact request. Both branches return
        // the platform result code, or AUDIOFOCUS_REQUEST_FAILED when init has not run or the API
        // level is below 8.
        int result;
        if (android.os.Build.VERSION.SDK_INT < 8) {
            return result = android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        } else if (android.os.Build.VERSION.SDK_INT > 8 && android.os.Build.VERSION.SDK_INT <= 26) {
            if (isInit())
                result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                        android.media.AudioManager.STREAM_MUSIC,
                        android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            else
                result = android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            return result;
        } else if (android.os.Build.VERSION.SDK_INT > 26) {
            if (isInit()) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(android.media.AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
                result = mAudioManager.requestAudioFocus(mAudioFocusRequest);
            } else
                result = android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            return result;
        }
        return 0;
    }


    /**
     * Does nothing before init or, above API 26, before a request object exists.
     */
    public static void abandonFocus() {
        if (isInit()) {
            if (android.os.Build.VERSION.SDK_INT > 8 && android.os.Build.VERSION.SDK_INT <= 26)
                mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
            else if (android.os.Build.VERSION.SDK_INT > 26 && mAudioFocusRequest != null)
                mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
        }
    }
}
