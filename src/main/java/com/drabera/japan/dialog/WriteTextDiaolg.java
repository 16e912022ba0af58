/*
 * Shows a drawing surface over a reference image, with buttons to close, to clear the drawing and
 * to toggle the reference image. initView configures DrawPenView once. setData resets the surface
 * with clearScreen and loads a new image before showing. isShow tracks between clicks whether the
 * image is shown.
 */
package com.drabera.japan.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.ui.writepen.DrawPenView;
import com.lib.image.loader.glide.GlideImageLoader;

public class WriteTextDiaolg extends BaseDialog {
  @BindView(R.id.myglsurface)
  DrawPenView mDrawView;
  @BindView(R.id.hintBtn)
  TextView hintBtn;
  @BindView(R.id.contentImg)
  ImageView contentImg;
  @BindView(R.id.frameLayout)
  FrameLayout frameLayout;
  @BindView(R.id.closeImg)
  ImageView closeImg;

  /**
   * Starts false, so the first hint tap sets it to true.
   */
  private boolean isShow = false;

  public WriteTextDiaolg(@NonNull Page page) {
    super(page);
  }

  @Override
  protected void initView(View view) {
    mDrawView.setCanvasCode(1);
    mDrawView.setPenconfig(1);
    mDrawView.setmDrawListener(new DrawPenView.OnDrawListener() {
      @Override
      public void OnDraw(int flag) {
      }
    });
  }

  public void clearScreen() {
    // The null check makes the call do nothing before the views are bound. It passes canvas code
    // 0, where initView passed 1.
    if(mDrawView != null) {
      mDrawView.setCanvasCode(0);
    }
  }

  public void setData(String imgUrl,int num) {
    // The surface is reset before each new image is loaded, with the same call the clear button
    // makes. num is not read.
    clearScreen();
    GlideImageLoader.loadImageView(page, imgUrl, contentImg);

    show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.write_text_dialog_layout;
  }

  @OnClick({R.id.closeImg, R.id.clearBtn,R.id.hintBtn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.closeImg:
      {dismiss();}break;
      case R.id.hintBtn:
      {
        // Each tap flips the flag and updates both label and image. The first tap shows contentImg
        // and relabels the button 隐藏提示 (hide hint); the next tap hides it again and restores 显示提示
        // (show hint).
        isShow = !isShow;
        hintBtn.setText(isShow? "隐藏提示":"显示提示");
        contentImg.setVisibility(isShow?View.VISIBLE:View.GONE);
      } break;
      case R.id.clearBtn: {
        clearScreen();
      }break;
      default:
        break;
    }
  }

  @OnClick(R.id.hintBtn)
  public void onViewClicked() {
  }
}
