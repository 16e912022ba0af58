/*
 * Records the microphone into a new AMR file under the app cache's record folder. prepareAudio()
 * starts a recording and reports success or failure to the listener; getVoiceLevel() can be polled
 * while it runs; release() stops and keeps the file, cancel() stops and deletes it. isPrepared
 * gates the level reads so they only touch a started recorder.
 */
package com.drabera.japan.sound;

import android.media.MediaRecorder;

import com.drabera.japan.MyApplication;

import java.io.File;
import java.util.UUID;

/**
 * 录音管理：MediaRecorder 把麦克风录进缓存目录 record 下的一个新文件，
 * 准备好或出错时告诉 AudioStateListener
 */
public class AudioManager {

    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    /**
     * True only from a successful start() until release(); the failure path leaves it false.
     */
    private boolean isPrepared;
    private AudioStateListener mListener;

    /**
     * 录音状态监听
     */
    public interface AudioStateListener {
        void wellPrepared();

        void wellFail(Exception e);
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    /**
     * 开始录一个新文件；成功后 wellPrepared，失败时 wellFail
     */
    public void prepareAudio() {
        try {
            isPrepared = false;
            File dir = new File(MyApplication.app.getCacheDir(), "record");
            dir.mkdirs();
            // A random UUID name gives each recording its own file, so earlier recordings are not
            // overwritten.
            mCurrentFilePath = new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            // Frees a half-set-up recorder and deletes whatever file was begun, before the
            // listener hears of the failure.
            cancel();
            if (mListener != null) {
                mListener.wellFail(e);
            }
        }
    }

    /**
     * 当前音量等级，1 到 maxLevel
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            try {
                // The amplitude peaks at 32767, so the level runs from 1 to maxLevel: with
                // maxLevel 7, amplitude 0 gives 1, 16384 gives 4 and 32767 gives 7.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * 停止录音，保留文件
     */
    public void release() {
        isPrepared = false;
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // 刚开始就停止时没有录到数据
                e.printStackTrace();
            }
            mMediaRecorder.release();
            // Nulled so a second release(), or a cancel() after it, does nothing more to the
            // recorder.
            mMediaRecorder = null;
        }
    }

    /**
     * 停止录音并删除文件
     */
    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            // Nulled so getCurrentFilePath() no longer returns the deleted file.
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
