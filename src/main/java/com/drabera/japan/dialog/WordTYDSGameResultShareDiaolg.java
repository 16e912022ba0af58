/*
 * Shows a single QR code image and lets the user close the dialog or share a picture of it.
 * setData loads the URL into the visible QR view and into its twin inside shareLayout, then shows
 * the dialog. onViewClicked captures shareLayout as a bitmap and passes it to ShapeUtils with the
 * platform that matches the tapped button.
 */
package com.drabera.japan.dialog;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.util.ShapeUtils;
import com.lib.image.loader.glide.GlideImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WordTYDSGameResultShareDiaolg extends BaseDialog {
  @BindView(R.id.qrcode)
  ImageView qrcode;
  @BindView(R.id.shareQrcode)
  ImageView shareQrcode;
  @BindView(R.id.shareLayout)
  RelativeLayout shareLayout;
  /**
   * Built in the constructor with the dialog's page, so it exists before any click can arrive.
   */
  private ShapeUtils shapeUtils;

  public WordTYDSGameResultShareDiaolg(@NonNull Page page) {
    super(page);
    shapeUtils = new ShapeUtils(page);
  }

  @Override
  protected void initView(View view) {
    setCanceledOnTouchOutside(false);
    // Outside touches do not close the dialog, and it is at least as wide as the screen.
    setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));
  }

  /**
   * The same url goes to both image views through the rounded-corner loader, and show() is called
   * last.
   */
  public void setData(String url){
    GlideImageLoader.loadImageCorner(page,url,qrcode);
    GlideImageLoader.loadImageCorner(page,url,shareQrcode);
    show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.word_tyds_game_share_dialog_layout;
  }

  @OnClick({R.id.closeImg,R.id.wechatBtn,R.id.wechatSpaceBtn, R.id.qqBtn,R.id.qqSpaceBtn, R.id.sinaBtn})
  public void onViewClicked(View view) {
    // Taken from shareLayout on each click, close included. The five share buttons then pick
    // WEIXIN, WEIXIN_CIRCLE, QQ, QZONE or SINA.
    Bitmap bitmap = ViewUtil.getCacheBitmapFromView(shareLayout);
    switch (view.getId()) {
      case R.id.closeImg:
      {dismiss();}break;
      case R.id.wechatBtn:{
        shapeUtils.shareBitmapImage(bitmap,SHARE_MEDIA.WEIXIN);
      } break;
      case R.id.wechatSpaceBtn: {
        shapeUtils.shareBitmapImage(bitmap,SHARE_MEDIA.WEIXIN_CIRCLE);
      }break;
      case R.id.qqBtn: {
        shapeUtils.shareBitmapImage(bitmap,SHARE_MEDIA.QQ);
      }break;
      case R.id.qqSpaceBtn: {
        shapeUtils.shareBitmapImage(bitmap,SHARE_MEDIA.QZONE);
      }break;
      case R.id.sinaBtn: {
        shapeUtils.shareBitmapImage(bitmap,SHARE_MEDIA.SINA);
      }break;
      default:
        break;
    }
  }
}
