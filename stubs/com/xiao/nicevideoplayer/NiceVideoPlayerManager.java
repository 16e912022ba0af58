// Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (com.xiao.nicevideoplayer), not served.
// Own code written from the app's calls: keeps the player that last started.
package com.xiao.nicevideoplayer;

/**
 * Holds the current player so pages can suspend, resume or release it.
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /** Plays on a player that suspendNiceVideoPlayer paused. */
    public void resumeNiceVideoPlayer() {
        if (mVideoPlayer != null && mVideoPlayer.isPaused()) {
            mVideoPlayer.start();
        }
    }

    public void suspendNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer videoPlayer = mVideoPlayer;
            mVideoPlayer = null;
            videoPlayer.release();
        }
    }

    /**
     * Back goes to the player first; this player has no full-screen or small-window mode to leave,
     * so Back is never used up here.
     */
    public boolean onBackPressd() {
        return false;
    }
}
