/*
 * Shows a short, centred toast with a message and a success or failure icon, held by a single enum
 * instance that keeps the toast and its two child views across calls. The first showToast builds
 * everything, and later calls only swap the text and icon, so back-to-back messages reuse the same
 * toast. cancelToast hides and discards it, and the next showToast rebuilds it.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.util.ConvertUtil;
import com.drabera.japan.R;

/**
 *  自定义Toast
 */
public enum CustomToastTwo {

    /**
     * The only instance, so every caller shares one toast.
     */
    INSTANCE;

    private ImageView statusIcon;
    private TextView mTvToast;
    private Toast mToast;

    /**
     * 成功标示
     */
    public static final int TOAST_ICON_STATUS_SUCCESS = 1;

    /**
     * 失败标示
     */
    public static final int TOAST_ICON_STATUS_FAIL = 2;


    public void showToast(Context ctx, String content, int status) {

        // The view is inflated once, with the application context of the first ctx, so the kept
        // toast holds no activity. Later ctx values are used only to load drawables.
        if (mToast == null) {
            mToast = new Toast(ctx.getApplicationContext());
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            /* 通过LayoutInflater实例化一个下面View对象 */
            View _root = LayoutInflater.from(ctx.getApplicationContext()).inflate(
                    R.layout.toast_custom_common, null
            );
            /* 通过下面View对象找出里面的控件并设置属性 */
            mTvToast = (TextView) _root.findViewById(R.id.tvCustomToast);
            statusIcon = (ImageView) _root.findViewById(R.id.uvCustomToast);
            /* 将View对象设置给Toast */
            mToast.setView(_root);
        }
        mTvToast.setText(content);
        // The success icon is shown only for TOAST_ICON_STATUS_SUCCESS; every other status,
        // including TOAST_ICON_STATUS_FAIL, shows the failure icon.
        statusIcon.setImageDrawable(status == TOAST_ICON_STATUS_SUCCESS ?
                ConvertUtil.getDrawable(ctx, R.mipmap.toast_custom_success_icon) :
                ConvertUtil.getDrawable(ctx, R.mipmap.toast_custom_fail_icon));

        mToast.show();
    }

    public void cancelToast() {
        // Does nothing if no toast was built; after a cancel, showToast inflates a fresh view and
        // looks up both children again.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
            mTvToast = null;
        }
    }

}
