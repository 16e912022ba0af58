package com.drabera.japan.base;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.drabera.japan.R;
import com.framework.page.Page;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: a title-less dialog on a transparent window whose content is
 * getLayoutId. The views are bound inside this constructor, so subclasses may use them right
 * after super(page).
 */
public abstract class BaseDialog extends Dialog {
    protected Page page;
    private final View rootView;

    public BaseDialog(@NonNull Page page) {
        this(page, R.style.BaseDialogStyle);
    }

    protected BaseDialog(@NonNull Page page, int themeResId) {
        super(page.context(), themeResId);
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
}
