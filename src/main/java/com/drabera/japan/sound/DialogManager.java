/*
 * Builds the hold-to-record dialog and switches its label and volume bar between three states.
 * showRecordingDialog() must come first: every other method acts only while a dialog is showing
 * and does nothing otherwise.
 */
package com.drabera.japan.sound;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabera.japan.R;

/**
 * 按住录音时的提示框：录音中（带音量）、想要取消、录音时间过短
 */
public class DialogManager {

    private Context mContext;
    private Dialog mDialog;
    private ProgressBar mVoice;
    private TextView mLable;

    public DialogManager(Context context) {
        mContext = context;
    }

    public void showRecordingDialog() {
        // A new dialog and new views are made on each call.
        mDialog = new Dialog(mContext, R.style.BaseDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recorder_layout, null);
        mDialog.setContentView(view);
        mVoice = view.findViewById(R.id.recorderVoice);
        mLable = view.findViewById(R.id.recorderLable);
        mDialog.show();
        recording();
    }

    public void recording() {
        show(true, "手指上滑，取消录音");
    }

    public void wantToCancel() {
        show(false, "松开手指，取消录音");
    }

    public void tooShort() {
        show(false, "录音时间过短");
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Nulled so later state or level updates are ignored until the next showRecordingDialog().
        mDialog = null;
    }

    /**
     * @param level 1 到 7
     */
    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            mVoice.setProgress(level);
        }
    }

    private void show(boolean voice, String text) {
        if (mDialog != null && mDialog.isShowing()) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
            mVoice.setVisibility(voice ? View.VISIBLE : View.INVISIBLE);
            mLable.setText(text);
        }
    }
}
