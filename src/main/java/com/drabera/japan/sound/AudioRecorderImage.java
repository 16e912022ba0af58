/*
 * A press-and-hold record button that shows a dialog while recording. Touch down resets state; a
 * long press then asks for storage and record-audio permission and, if granted, asks the recorder
 * to prepare. The recorder's wellPrepared callback posts to a handler that shows the recording
 * dialog and starts a timer thread whose ticks count time and refresh the voice level. Releasing
 * inside the bounds after about 0.6 s or more hands the length and file to the listener. A short
 * take, a release outside the bounds or a cancelled gesture drops the take.
 */
package com.drabera.japan.sound;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.drabera.japan.ui.CustomToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 录音图片控件
 */
@SuppressLint("AppCompatCustomView")
public class AudioRecorderImage extends ImageView implements AudioManager.AudioStateListener {
    private static final int STATE_NORMAL = 1;        //默认状态
    private static final int STATE_RECORDING = 2;    //录音中状态
    private static final int STATE_WANT_TO_CANCEL = 3;//取消状态

    /**
     * Pixels a finger may go above the top or below the bottom before the press counts as a cancel
     * gesture.
     */
    private static final int DISTANCE_Y_CANCEL = 50;

    private int mCurState = STATE_NORMAL;
    private boolean isRecording = false;
    private DialogManager mDialogManager;
    private AudioManager mAudioManager;
    private float mTime;
    /**
     * True only after permission was granted on a long press. An ACTION_UP without it just resets,
     * so a short tap records nothing.
     */
    private boolean mReady;
    /** The timer thread of the current take; reset() clears it, which ends that thread. */
    private Thread mTimer;

    public AudioRecorderImage(Context context) {
        this(context,null);
    }

    public AudioRecorderImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDialogManager =new DialogManager(getContext());
        mAudioManager = new AudioManager();
        mAudioManager.setOnAudioStateListener(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AndPermission.with(getContext())
                        .runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                mReady = true;
                                mAudioManager.prepareAudio();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                CustomToast.INSTANCE.showToast(getContext(), "请打开录音权限\n确保正确使用录音功能", CustomToast.TOAST_ICON_STATUS_SUCCESS);
                            }
                        })
                        .start();

                // Returns false, so the long click is not reported as consumed.
                return false;
            }
        });
    }

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS= 0x112;
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on a worker thread. Each 100 ms tick adds 0.1 s and asks the handler to redraw
            // the level. A tick after reset(), or of an earlier take's thread, is dropped.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    synchronized (AudioRecorderImage.this) {
                        if (mTimer != Thread.currentThread()) break;
                        mTime += 0.1;
                    }
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the view;
     * messages from the timer thread and from the recorder callback are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED: {
                    mDialogManager.showRecordingDialog();
                    isRecording = true;
                    mTimer = new Thread(mGetVoiceLevelRunnable);
                    mTimer.start();
                }
                break;

                case MSG_VOICE_CHANGED:
                    // Refreshes the dialog's level from the recorder once per timer tick, passing
                    // 7 as its argument.
                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                    break;

                case MSG_DIALOG_DIMISS:
                    mDialogManager.dimissDialog();
                    break;
            }
        }
    };

    private AudioFinishRecorderListener mListener;

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;

    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    @Override
    public void wellPrepared() {
        // Hands off to the handler instead of touching the dialog in the callback.
        mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @Override
    public void wellFail(Exception e) {
        CustomToast.INSTANCE.showToast(getContext(), "录音功能异常\n" + e.getMessage(), CustomToast.TOAST_ICON_STATUS_SUCCESS);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Starts each press from a clean state and cancels any take still open from
                // before.
                reset();
                mAudioManager.cancel();
                isRecording = true;
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // No granted long press happened in this gesture, so there is nothing to stop.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // Example: releasing after 5 ticks (mTime 0.5) shows the too-short dialog, cancels
                // the file and dismisses the dialog 1300 ms later.
                if (!isRecording || mTime < 0.6f) {
                    mDialogManager.tooShort();
                    mAudioManager.cancel();
                    mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);
                } else if (mCurState == STATE_RECORDING) {
                    mDialogManager.dimissDialog();
                    mAudioManager.release();
                    if (mListener != null)
                        mListener.onFinish(mTime, mAudioManager.getCurrentFilePath());
                } else if (mCurState == STATE_RECORDING) {
                    mDialogManager.dimissDialog();
                } else if (mCurState == STATE_WANT_TO_CANCEL) {
                    mDialogManager.dimissDialog();
                    mAudioManager.cancel();
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away (by a parent or a system dialog): the take is dropped.
                mDialogManager.dimissDialog();
                mAudioManager.cancel();
                reset();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Synchronized with the tick block, so a tick cannot add to mTime after it is zeroed. Clearing
     * mTimer makes the running timer thread stop at its next tick.
     */
    private synchronized void reset() {
        mTimer = null;
        isRecording = false;
        mReady = false;
        changeState(STATE_NORMAL);
        mTime = 0;
    }

    /**
     * Cancel when x lies outside 0 to the width, or when y is more than 50 px above the top or
     * below the bottom. Example with height 100: y of -60 or 160 cancels, while y of -40 or 140
     * keeps recording.
     */
    private boolean wantToCancel(int x, int y) {
        if (x < 0 || x > getWidth()
                || y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    /**
     * Acts only on a real state change, so moving within the same zone does not redraw the dialog.
     * STATE_NORMAL changes no dialog, and the recording look is shown only while isRecording is
     * true.
     */
    private void changeState(int state) {
        if (mCurState != state) {
            mCurState = state;
            switch (state) {
                case STATE_RECORDING:

                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    mDialogManager.wantToCancel();
                    break;
            }
        }
    }


}
