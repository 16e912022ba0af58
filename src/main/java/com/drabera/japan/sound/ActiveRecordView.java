/*
 * A tap-to-toggle recording button. Each tap asks for storage and record-audio permission. With
 * permission granted, a tap while idle asks the recorder to prepare, and a tap while recording
 * ends the take through recordResult. The recorder's wellPrepared callback flips the icon and
 * starts a timer thread that counts recording time in 0.1 s steps. recordResult keeps the file
 * when about 0.6 s or more was counted and otherwise cancels it; the kept path is read afterwards
 * through getSoundPath.
 */
package com.drabera.japan.sound;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.framework.util.LogUtil;
import com.drabera.japan.R;
import com.drabera.japan.ui.CustomToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 活跃录音控件
 */
public class ActiveRecordView extends LinearLayout {

    private GifImageView recordingBtn;
    /**
     * Set true only in wellPrepared, not when prepareAudio is asked, so a tap before the recorder
     * is ready asks it to prepare again.
     */
    private boolean isRecord = false;
    private AudioManager mAudioManager;
    /**
     * Seconds recorded so far; the timer thread grows it and recordResult resets it to 0.
     */
    private float mTime;
    /** The timer thread of the current take; recordResult clears it, which ends that thread. */
    private Thread mTimer;


    public ActiveRecordView(Context context) {
        this(context, null);
    }

    public ActiveRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Drawable ids for the recording and idle icons, read from the view's XML attributes; -1 when
     * an attribute is absent.
     */
    private int selectDraw;
    private int unselectDraw;

    public ActiveRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ActiveRecordView);
        selectDraw = a.getResourceId(R.styleable.ActiveRecordView_selectDraw, -1);
        unselectDraw = a.getResourceId(R.styleable.ActiveRecordView_unselectDraw, -1);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_avtive_record_sound_btn_layout, this, true);
        initView();
    }

    public void initView() {
        recordingBtn = findViewById(R.id.recordSoundGifImg);
        recordingBtn.setImageResource(unselectDraw);
        mAudioManager = new AudioManager();
        initListener();
    }

    public void initListener() {
        recordingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AndPermission.with(getContext())
                        .runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                LogUtil.Log("permission","录音权限打开");
                                // The same tap toggles. While recording, the take stops here with
                                // the too-short tip enabled; otherwise a new take is only
                                // requested, and it begins in wellPrepared.
                                if (isRecord){
                                    recordResult(true);
                                }else
                                mAudioManager.prepareAudio();

                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                CustomToast.INSTANCE.showToast(getContext(), "录音权限未打开，请打开录音权限", CustomToast.TOAST_ICON_STATUS_FAIL);
                                LogUtil.Log("permission","录音权限未打开");
                            }
                        })
                        .start();

            }
        });
        mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                // Takes audio focus before it flips the state, icon and timer; recordResult gives
                // the focus back.
                MediaManager.getPlaySoundFocus();
                isRecord = true;
                MediaManager.release();
                recordingBtn.setImageResource(selectDraw);
                // The timer thread runs until recordResult ends this take.
                mTimer = new Thread(mGetVoiceLevelRunnable);
                mTimer.start();
            }

            @Override
            public void wellFail(Exception e) {
                CustomToast.INSTANCE.showToast(getContext(), "录音异常\n" + e.getMessage(), CustomToast.TOAST_ICON_STATUS_FAIL);

            }
        });
    }


    private String soundPath;

    /**
     * Synchronized with the timer's tick block, so mTime is not bumped between the length check
     * and the reset to 0. Clearing mTimer first makes the running timer thread stop at its next
     * tick. Example: stopping after 5 ticks gives mTime 0.5, which is under 0.6, so the file is
     * cancelled, soundPath becomes "" and, if isShowTip, the too-short toast shows. After 7 ticks
     * the recorder is released and soundPath takes its file path.
     */
    public synchronized void recordResult(boolean isShowTip) {
        mTimer = null;
        isRecord = false;
        recordingBtn.setImageResource(unselectDraw);
        if (mTime < 0.6f) {
            mAudioManager.cancel();
            soundPath = "";
            if(isShowTip)
                CustomToast.INSTANCE.showToast(getContext(), "录音时间过短", CustomToast.TOAST_ICON_STATUS_FAIL);
        } else {
            mAudioManager.release();
            soundPath = mAudioManager.getCurrentFilePath();
        }
        MediaManager.abandonAudioFocus();
        mTime = 0;
    }

    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecord) {
                try {
                    Thread.sleep(100);
                    // Adds 0.1 s per 100 ms tick. mTime is written on this worker thread and read
                    // and reset in recordResult; a tick after that, or of an earlier take's
                    // thread, is dropped.
                    synchronized (ActiveRecordView.this) {
                        if (mTimer != Thread.currentThread()) break;
                        mTime += 0.1;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * 界面销毁时停止录音
     */
    public void onDestroy() {
        // Stops a running take without the toast.
        if (isRecord) {
            recordResult(false);
        }
        isRecord = false;
    }


    /**
     * Null before any take ends, "" after a take that was too short, and otherwise the recorded
     * file's path.
     */
    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }


    public boolean isRecord() {
        return isRecord;
    }
}
