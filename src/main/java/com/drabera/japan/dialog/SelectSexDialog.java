/*
 * Shows a two-choice dialog for the profile's sex and hands the pick to a listener. BaseDialog
 * takes the layout from getLayoutId, and a tap on either bound text view reaches onViewClicked,
 * which reports the code and closes the dialog.
 */
package com.drabera.japan.dialog;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;

/**
 * Picks the sex of the profile: 1 男, 2 女.
 */
public class SelectSexDialog extends BaseDialog {
    /**
     * Set through setOnSexClickListener before showDialog, because onViewClicked calls it on every
     * tap.
     */
    private OnSexClickListener onSexClickListener;

    public SelectSexDialog(@NonNull Page page) {
        super(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_sex_dialog_layout;
    }

    @Override
    protected void initView(View rootView) {
    }

    public void showDialog() {
        show();
    }

    public void setOnSexClickListener(OnSexClickListener onSexClickListener) {
        this.onSexClickListener = onSexClickListener;
    }

    @OnClick({R.id.maleText, R.id.femaleText})
    public void onViewClicked(View view) {
        // Any clicked id other than maleText maps to 2, so only the two bound views may route
        // here.
        onSexClickListener.onClick(view.getId() == R.id.maleText ? 1 : 2);
        dismiss();
    }

    public interface OnSexClickListener {
        void onClick(int sex);
    }
}
