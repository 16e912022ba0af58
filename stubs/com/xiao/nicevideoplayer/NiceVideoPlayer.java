// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer.NiceVideoPlayer), not served.
// Own code written from the app's calls: a FrameLayout that plays a URL with android.media.MediaPlayer
// onto a TextureView, with the controller laid over it.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Video view: setUp gives the source, start prepares and plays it.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** Player kind that uses android.media.MediaPlayer, the only one here. */
    public static final int TYPE_NATIVE = 222;

    /**
     * This stub reports only these six states, going from preparing straight to playing, whereas
     * the real library also has prepared and buffering states.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    /** Where each URL was left, for continueFromLastPosition. */
    private static final Map<String, Integer> sLastPositions = new HashMap<>();

    private int mPlayerType = TYPE_NATIVE;
    private int mState = STATE_IDLE;
    private String mUrl;
    private Map<String, String> mHeaders;
    private boolean mContinueFromLastPosition = true;
    private NiceVideoPlayerController mController;
    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;
    private Surface mSurface;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The type is stored but never read, so this stub always plays with android.media.MediaPlayer,
     * whereas the real library uses it to choose between an IjkPlayer and the platform
     * MediaPlayer.
     */
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setController(NiceVideoPlayerController controller) {
        removeView(mController);
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onPlayStateChanged(mState);
    }

    /** Whether playing a URL again resumes where it was left. */
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        mContinueFromLastPosition = continueFromLastPosition;
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    /** Prepares and plays the source, or plays on after a pause. */
    public void start() {
        if (mState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        if (mState != STATE_IDLE) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Integer position = sLastPositions.get(mUrl);
                if (mContinueFromLastPosition && position != null) {
                    mp.seekTo(position);
                }
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                sLastPositions.remove(mUrl);
                setState(STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            LogUtil.d("cannot open " + mUrl + ": " + e);
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    /** Stops playing and frees the MediaPlayer, keeping the position for a later start. */
    public void release() {
        if (mMediaPlayer != null) {
            if (mState == STATE_PLAYING || mState == STATE_PAUSED) {
                sLastPositions.put(mUrl, mMediaPlayer.getCurrentPosition());
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        removeView(mTextureView);
        mTextureView = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
