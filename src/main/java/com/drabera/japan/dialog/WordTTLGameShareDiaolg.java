/*
 * Shows a game result with stars, a score, a tip and a QR code, and lets the user close it or
 * share a picture of it. Every value is written to a visible view and to its twin inside
 * shareLayout, so the captured picture matches the screen. onViewClicked turns shareLayout into a
 * bitmap that ShapeUtils sends to the chosen platform. initView creates the share helper, so it
 * must run before any button is clicked. setData shows the dialog only after all views are filled.
 */
package com.drabera.japan.dialog;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.http.entity.home.TTLDialogBean;
import com.drabera.japan.util.ShapeUtils;
import com.lib.image.loader.glide.GlideImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WordTTLGameShareDiaolg extends BaseDialog {
  @BindView(R.id.starImg)
  ImageView starImg;
  @BindView(R.id.scoreText)
  TextView scoreText;
  @BindView(R.id.tipText)
  TextView tipText;
  @BindView(R.id.shareLayout)
  RelativeLayout shareLayout;
  @BindView(R.id.shareQrcode)
  ImageView shareQrcode;
  @BindView(R.id.shareStarImg)
  ImageView shareStarImg;
  @BindView(R.id.shareScoreText)
  TextView shareScoreText;
  @BindView(R.id.shareTipText)
  TextView shareTipText;
  @BindView(R.id.qrcode)
  ImageView qrcode;
  /**
   * Holds the latest capture of shareLayout; it is replaced on each click.
   */
  private Bitmap bitmap;
  private ShapeUtils shapeUtils;
  public WordTTLGameShareDiaolg(@NonNull Page page) {
    super(page);
  }

  @Override
  protected void initView(View view) {
    setCanceledOnTouchOutside(false);
    setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));
    // The helper is built here rather than in the constructor, so shapeUtils stays null until
    // initView has run.
    shapeUtils = new ShapeUtils(page);
  }

  public void setData(TTLDialogBean bean){
    setStar(bean.getStar());
    scoreText.setText(bean.getScore());
    shareScoreText.setText(bean.getScore());
    tipText.setText(bean.getTip());
    shareTipText.setText(bean.getTip());

    GlideImageLoader.loadImageView(page,bean.getQrcode_src(),qrcode);
    GlideImageLoader.loadImageView(page,bean.getQrcode_src(),shareQrcode);

    show();
  }

  /**
   * Picks the icon for 0 to 3 stars; for example, 3 selects the three-star icon. The icon is set
   * on both star views so the shared picture matches the screen. Any other value passes 0 to
   * setImageResource.
   */
  public void setStar(int num){
    int imgId = 0;
    switch (num){
      case 0:imgId = R.mipmap.fifty_sound_result_star_normal_icon;break;
      case 1:imgId = R.mipmap.fifty_sound_result_star_one_icon;break;
      case 2:imgId = R.mipmap.fifty_sound_result_star_two_icon;break;
      case 3:imgId = R.mipmap.fifty_sound_result_star_three_icon;break;
    }
    starImg.setImageResource(imgId);
    shareStarImg.setImageResource(imgId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.word_ttl_game_share_dialog_layout;
  }

  @OnClick({R.id.closeImg,R.id.wechatBtn,R.id.wechatSpaceBtn, R.id.qqBtn,R.id.qqSpaceBtn, R.id.sinaBtn})
  public void onViewClicked(View view) {
     // Captured on every click, close included, before the switch decides what to do.
     bitmap = ViewUtil.getCacheBitmapFromView(shareLayout);
    // Share buttons map one-to-one to the SHARE_MEDIA targets WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and
    // SINA. Sharing does not dismiss the dialog.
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
