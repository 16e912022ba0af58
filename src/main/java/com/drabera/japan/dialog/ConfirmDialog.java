/*
 * Two-button confirmation dialog whose title, body, button labels, colors and click callbacks the
 * caller sets after construction. Either button runs its optional listener and then dismisses the
 * dialog. The body text stays hidden until setContentText is called.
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

public class ConfirmDialog extends BaseDialog {
  private View.OnClickListener cancleOnClickListener;
  private View.OnClickListener confirmOnClickListener;
  @BindView(R.id.titleText)
  TextView titleText;
  @BindView(R.id.contentText)
  TextView contentText;
  @BindView(R.id.cancleBtn)
  TextView cancleBtn;
  @BindView(R.id.confirmBtn)
  TextView confirmBtn;
  @BindView(R.id.line)
  View line;
  /**
   * Hides the cancel button and the divider view together, leaving only confirm.
   */
  public void setHideLeftBtn() {
    cancleBtn.setVisibility(View.GONE);
    line.setVisibility(View.GONE);
  }

  public ConfirmDialog(@NonNull Page page) {
    super(page);
    // Uses bound views right after super(page), so it relies on the base constructor having
    // inflated and bound the layout.
    contentText.setVisibility(View.GONE);
    setCanceledOnTouchOutside(false);
  }

  @Override
  protected void initView(View rootView) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.confirm_dialog_layout;
  }



  @OnClick({R.id.cancleBtn, R.id.confirmBtn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cancleBtn:
        if (cancleOnClickListener != null) {
          cancleOnClickListener.onClick(cancleBtn);
        }
        break;
      case R.id.confirmBtn:
        if (confirmOnClickListener != null) {
          confirmOnClickListener.onClick(confirmBtn);
        }
        break;
    }
    // Runs after either listener, so a listener sees the dialog still showing; a null listener
    // makes its button only dismiss.
    dismiss();
  }


  public void setCancleOnClickListener(View.OnClickListener cancleOnClickListener) {
    this.cancleOnClickListener = cancleOnClickListener;
  }

  public void setConfirmOnClickListener(View.OnClickListener confirmOnClickListener) {
    this.confirmOnClickListener = confirmOnClickListener;
  }

  public void setLeftBtnText(String string) {
    cancleBtn.setText(string);
  }

  public void setRightText(String string) {
    confirmBtn.setText(string);
  }

  /**
   * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
   * IllegalArgumentException for anything it cannot parse.
   */
  public void setLeftTextColor(String color) {
    cancleBtn.setTextColor(Color.parseColor(color));
  }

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
