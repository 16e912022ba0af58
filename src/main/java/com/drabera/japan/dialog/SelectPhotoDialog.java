/*
 * A bottom sheet built on BaseDialog whose three text views are wired by ButterKnife's OnClick.
 * Every click dismisses the dialog first. Camera and album then go to the listener if one is set,
 * and cancel only closes.
 */
package com.drabera.japan.dialog;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.framework.page.Page;

/**
 * Bottom sheet choosing where a photo comes from: the camera or the album. Any choice dismisses it.
 */
public class SelectPhotoDialog extends BaseDialog {
    private OnOpenClickListener onOpenClickListener;

    public SelectPhotoDialog(@NonNull Page page) {
        super(page);
        // A tap outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_photo_dialog_layout;
    }

    @Override
    protected void initView(View rootView) {
    }

    /** Shows the dialog across the bottom of the screen. */
    public void showDialog() {
        show();
        // Gravity and full width are applied to the window after show().
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.cameraText, R.id.albumText, R.id.cancleText})
    public void onViewClicked(View view) {
        // Dismissing before the listener check closes the dialog even when no listener is set.
        dismiss();
        if (onOpenClickListener == null) {
            return;
        }
        // cancelText matches no case, so it only dismisses.
        switch (view.getId()) {
            case R.id.cameraText:
                onOpenClickListener.OnOpenCarem();
                break;
            case R.id.albumText:
                onOpenClickListener.OnOpenAlbum();
                break;
        }
    }

    public void setOnOpenClickListener(OnOpenClickListener onOpenClickListener) {
        this.onOpenClickListener = onOpenClickListener;
    }

    public interface OnOpenClickListener {
        void OnOpenCarem();

        void OnOpenAlbum();
    }
}
