package com.drabera.japan.base;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.drabera.japan.R;
import com.framework.page.Page;

import butterknife.ButterKnife;

/**
 * Base of the full-screen dialogs: a title-less dialog whose transparent window fills the
 * screen, content getLayoutId. As in BaseDialog, the views are bound inside this constructor.
 */
public abstract class BaseFullScreenDialog extends Dialog {
    protected Page page;
    private final View rootView;

    public BaseFullScreenDialog(@NonNull Page page) {
        super(page.context(), R.style.BaseFullScreenDialogStyle);
        this.page = page;
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initView(rootView);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    public void setMinimumWidth(int minWidth) {
        rootView.setMinimumWidth(minWidth);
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
