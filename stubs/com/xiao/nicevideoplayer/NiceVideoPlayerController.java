// Stand-in for NiceVideoPlayer's NiceVideoPlayerController (com.xiao.nicevideoplayer), not served.
// Own code written from the app's calls: the base of the view laid over the video.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Controls laid over a NiceVideoPlayer; they drive it through {@link #mNiceVideoPlayer}.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {

    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /** Called with one of the NiceVideoPlayer.STATE_* values whenever the player's state changes. */
    protected abstract void onPlayStateChanged(int playState);
}
