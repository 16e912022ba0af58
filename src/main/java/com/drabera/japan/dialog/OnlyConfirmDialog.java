/*
 * Single-button dialog whose title, optional body, button label, color and click callback the
 * caller sets. Tapping confirm runs the optional listener and then dismisses the dialog. The body
 * stays hidden until setContentText is called.
 */
package com.drabera.japan.dialog;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;

public class OnlyConfirmDialog extends BaseDialog {
  private View.OnClickListener confirmOnClickListener;
  @BindView(R.id.titleText)
  TextView titleText;
  @BindView(R.id.contentText)
  TextView contentText;
  @BindView(R.id.confirmBtn)
  TextView confirmBtn;

  public OnlyConfirmDialog(@NonNull Page page) {
    super(page);
    // Bound views are used right after super(page), relying on the base constructor to have bound
    // the layout.
    contentText.setVisibility(View.GONE);
    setCanceledOnTouchOutside(false);
  }

  @Override
  protected void initView(View rootView) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.only_confirm_dialog_layout;
  }



  @OnClick(R.id.confirmBtn)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.confirmBtn:
        if (confirmOnClickListener != null) {
          confirmOnClickListener.onClick(confirmBtn);
        }
        break;
    }
    // Dismisses after the listener, and also when no listener is set.
    dismiss();
  }


  public void setConfirmOnClickListener(View.OnClickListener confirmOnClickListener) {
    this.confirmOnClickListener = confirmOnClickListener;
  }

  public void setRightText(String string) {
    confirmBtn.setText(string);
  }


  /**
   * Throws IllegalArgumentException if Color.parseColor cannot parse the string.
   */
  public void setRightTextColor(String color) {
    confirmBtn.setTextColor(Color.parseColor(color));
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }

  public void setContentText(String content) {
    contentText.setVisibility(View.VISIBLE);
    contentText.setText(content);
  }
}
