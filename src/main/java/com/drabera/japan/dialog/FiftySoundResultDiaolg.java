/*
 * Result dialog that holds two copies of the result: the visible one and a share card
 * (shareLayout) that becomes the share image. setData fills both copies with stars, grade,
 * description and radar scores, requests a QR code for the card and shows the dialog. Share
 * buttons snapshot shareLayout and pass it to ShapeUtils. Study and again go to the optional
 * OnClickLinstener, and only the close image dismisses.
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

import com.framework.http.bean.HttpError;
import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.GetQrCodeResponseBean;
import com.drabera.japan.http.entity.home.FiftySoundResultBean;
import com.drabera.japan.http.param.discover.QrCodeRequestBean;
import com.drabera.japan.ui.MyRadar2Chart;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.util.ShapeUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedList;

public class FiftySoundResultDiaolg extends BaseDialog {
  @BindView(R.id.shareResultText)
  TextView shareResultText;
  @BindView(R.id.shareStarImg)
  ImageView shareStarImg;
  @BindView(R.id.shareScoreText)
  TextView shareScoreText;
  @BindView(R.id.myShareRadar)
  MyRadar2Chart myShareRadar;
  @BindView(R.id.studyBtn)
  TextView studyBtn;
  @BindView(R.id.qrcodeImg)
  NiceImageView qrcodeImg;
  @BindView(R.id.shareLayout)
  RelativeLayout shareLayout;
  @BindView(R.id.resultText)
  TextView resultText;
  @BindView(R.id.myradar)
  MyRadar2Chart myradar;
  @BindView(R.id.starImg)
  ImageView starImg;
  @BindView(R.id.scoreText)
  TextView scoreText;
  @BindView(R.id.againBtn)
  TextView againBtn;
  @BindView(R.id.dialogLayout)
  RelativeLayout dialogLayout;
  private ShapeUtils shapeUtils;
  /**
   * Optional; when it is null, the study and again buttons do nothing.
   */
  private OnClickLinstener onClickLinstener;

  public void setOnClickLinstener(OnClickLinstener onClickLinstener) {
    this.onClickLinstener = onClickLinstener;
  }

  public FiftySoundResultDiaolg(@NonNull Page page) {
    super(page);
    shapeUtils = new ShapeUtils(page);
  }

  @Override
  protected void initView(View rootView) {
    setCanceledOnTouchOutside(false);
    setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));
  }

  /**
   * Expects bean and its radar map to be non-null; each value goes to both the visible views and
   * the share-card views.
   */
  public void setData(FiftySoundResultBean bean) {
    setStar(bean.getStar());
    scoreText.setText(bean.getGrade());
    shareScoreText.setText(bean.getGrade());
    resultText.setText(bean.getDescribe());
    shareResultText.setText(bean.getDescribe());
    // Each radar score is multiplied by 10 (0.7 becomes 7.0) in the order hiragana, listening,
    // katakana; both charts get the same list instance.
    LinkedList<Double> list = new LinkedList<>();
    list.add(bean.getRadar_map().getHiragana() * 10.0);
    list.add(bean.getRadar_map().getListening() * 10.0);
    list.add(bean.getRadar_map().getKatakana() * 10.0);
    myradar.setDataList(list);
    myShareRadar.setDataList(list);
    getData();
    show();
  }

  public void setStar(int starNum) {
    // A star count outside 0 to 3 leaves resId at 0, so neither image gets a star resource.
    int resId = 0;
    switch (starNum) {
      case 0:
        resId = R.mipmap.fifty_sound_result_star_normal_icon;
        break;
      case 1:
        resId = R.mipmap.fifty_sound_result_star_one_icon;
        break;
      case 2:
        resId = R.mipmap.fifty_sound_result_star_two_icon;
        break;
      case 3:
        resId = R.mipmap.fifty_sound_result_star_three_icon;
        break;
    }
    starImg.setImageResource(resId);
    shareStarImg.setImageResource(resId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fifty_sound_result_dialog_layout;
  }


  @OnClick({
      R.id.wechatBtn, R.id.wechatSpaceBtn, R.id.qqBtn, R.id.qqSpaceBtn, R.id.sinaBtn, R.id.closeImg,
      R.id.studyBtn, R.id.againBtn
  })
  public void onViewClicked(View view) {
    // The snapshot is taken on every click, including close, study and again, where it goes
    // unused.
    Bitmap bitmap = ViewUtil.getCacheBitmapFromView(shareLayout);
    switch (view.getId()) {
      // Only this case dismisses; sharing, study and again leave the dialog open.
      case R.id.closeImg:
        dismiss();
        break;
      case R.id.studyBtn:
        if (onClickLinstener != null) {
          onClickLinstener.onStudy();
        }
        break;
      case R.id.wechatBtn:
        shapeUtils.shareBitmapImage(bitmap, SHARE_MEDIA.WEIXIN);
        break;
      case R.id.wechatSpaceBtn:
        shapeUtils.shareBitmapImage(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
        break;
      case R.id.qqBtn:
        shapeUtils.shareBitmapImage(bitmap, SHARE_MEDIA.QQ);
        break;
      case R.id.qqSpaceBtn:
        shapeUtils.shareBitmapImage(bitmap, SHARE_MEDIA.QZONE);
        break;
      case R.id.sinaBtn:
        shapeUtils.shareBitmapImage(bitmap, SHARE_MEDIA.SINA);
        break;
      case R.id.againBtn:
        if (onClickLinstener != null) {
          onClickLinstener.onAgain();
        }
        break;
    }
  }

  /**
   * Callbacks for the study and again buttons; the dialog does not dismiss itself for either.
   */
  public interface OnClickLinstener {
    void onStudy();

    void onAgain();
  }

  public void getData() {
    QrCodeRequestBean bean = new QrCodeRequestBean();
    bean.setType(1);
    HttpApi.discover().getQRCode(page, bean, new HttpCallback<GetQrCodeResponseBean>() {
      @Override
      public void onSuccess(int code, String message, GetQrCodeResponseBean data) {
        // A blank QR string leaves the image unchanged.
        if (!StringUtil.isBlank(data.getQrcode())) {
          Bitmap bitmap = ConvertUtil.stringToBitmap(data.getQrcode());
          // The bitmap is decoded in the callback and posted to the UI thread before it touches
          // the view.
          page.activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              qrcodeImg.setImageBitmap(bitmap);
            }
          });
        }
      }

      // Failures are ignored, so the share card shows whatever the layout set for the QR image.
      @Override
      public void onFailed(HttpError error) {

      }
    });

  }
}
