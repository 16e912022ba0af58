/*
 * Runs a 60-second countdown on a button, relabelling it each second and keeping it disabled until
 * the finish restores its label and enables it.
 */
package com.drabera.japan.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownUtil {

    public static void startCountDown(final TextView btn){
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                btn.setText("重新发送" + l / 1000 + "秒");
                btn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btn.setText("获取验证码");
                btn.setEnabled(true);
            }
        }.start();
    }
}
