package com.drabera.japan.base;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;

import com.drabera.japan.R;
import com.framework.page.Page;

/**
 * Base of the full-screen dialogs: a BaseDialog whose transparent window fills the screen.
 */
public abstract class BaseFullScreenDialog extends BaseDialog {

    public BaseFullScreenDialog(@NonNull Page page) {
        super(page, R.style.BaseFullScreenDialogStyle);
    }

    /** Shows the dialog over the whole screen. */
    public void showDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        show();
    }
}
