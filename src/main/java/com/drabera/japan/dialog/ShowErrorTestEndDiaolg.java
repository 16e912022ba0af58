/*
 * Full-screen dialog whose only control is a close image. Tapping it calls the optional
 * onCloseListener and then dismisses. Tapping outside does not close the dialog, and initView sets
 * its minimum width to the screen width.
 */
package com.drabera.japan.dialog;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseFullScreenDialog;

public class ShowErrorTestEndDiaolg extends BaseFullScreenDialog {
    public ShowErrorTestEndDiaolg(@NonNull Page page) {
        super(page);
    }

    /**
     * May stay null. In that case the close tap only dismisses.
     */
    onCloseListener onCloseListener;
    public interface onCloseListener{
        void onClick();
    }
    public void setOnCloseListener(onCloseListener onCloseListener){
        this.onCloseListener = onCloseListener;
    }

    @Override
    protected void initView(View rootView) {
        setCanceledOnTouchOutside(false);
        setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.show_error_test_end_dialog_layout;
    }

    @OnClick(R.id.closeImg)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                if(onCloseListener != null){
                    // Called before dismiss, so the listener runs while the dialog is still
                    // showing.
                    onCloseListener.onClick();
                }
                dismiss();
                break;
        }
    }
}
