/*
 * Draws a cover, a title and a centred play button over a NiceVideoPlayer and turns a tap anywhere
 * on it into pause, start or restart. The player reports state changes through onPlayStateChanged,
 * which stores the state and updates the three views; onClick then picks its action from that
 * stored state.
 */
package com.drabera.japan.sound;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * The controls over a lesson video: its cover and title until it plays, and a play button that
 * starts or resumes it (a tap while playing pauses).
 */
public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {
    private final ImageView cover;
    private final TextView title;
    private final TextView playBtn;
    /**
     * Last state the player reported; it starts idle so the constructor can draw the initial look
     * from it.
     */
    private int playState = NiceVideoPlayer.STATE_IDLE;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playBtn = new TextView(context);
        playBtn.setTextColor(Color.WHITE);
        playBtn.setBackgroundColor(Color.parseColor("#80000000"));
        playBtn.setPadding(32, 16, 32, 16);
        addView(playBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
        // Draws the idle look at once: cover and title visible and the button reading 播放.
        onPlayStateChanged(playState);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /** The cover image, shown until the video plays. */
    public ImageView imageView() {
        return cover;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        this.playState = playState;
        // Preparing counts as playing, so the cover and title are already hidden while the video
        // loads.
        boolean playing = playState == NiceVideoPlayer.STATE_PLAYING || playState == NiceVideoPlayer.STATE_PREPARING;
        // The cover is also hidden when paused, so the paused frame is not covered.
        cover.setVisibility(playing || playState == NiceVideoPlayer.STATE_PAUSED ? GONE : VISIBLE);
        title.setVisibility(playing ? GONE : VISIBLE);
        playBtn.setText(playState == NiceVideoPlayer.STATE_ERROR ? "播放失败，点击重试" : playing ? "暂停" : "播放");
    }

    @Override
    public void onClick(View v) {
        // With no player attached yet, the tap is ignored.
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (playState == NiceVideoPlayer.STATE_PLAYING) {
            mNiceVideoPlayer.pause();
        } else {
            // After an error or the end of the video the player is released first, so start()
            // begins from a released player rather than from the error or completed state.
            if (playState == NiceVideoPlayer.STATE_ERROR || playState == NiceVideoPlayer.STATE_COMPLETED) {
                mNiceVideoPlayer.release();
            }
            mNiceVideoPlayer.start();
        }
    }
}
