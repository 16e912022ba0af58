/*
 * Full-screen share card for a daily sentence. setData fills in today's date, the sentence texts
 * and a cover image, requests a QR code and shows the dialog. Tapping a share button snapshots
 * shareLayout into a bitmap and hands it to ShapeUtils with the chosen SHARE_MEDIA target, and
 * every button then dismisses. The QR request is asynchronous, so a snapshot taken before it
 * returns has no QR image.
 */
package com.drabera.japan.dialog;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseFullScreenDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.DailySentenceItem;
import com.drabera.japan.http.entity.discover.GetQrCodeResponseBean;
import com.drabera.japan.http.param.discover.QrCodeRequestBean;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.util.DateFormatUtils;
import com.drabera.japan.util.ShapeUtils;
import com.lib.image.loader.glide.GlideImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;

public class DailySentenceShareDiaolg extends BaseFullScreenDialog {
  @BindView(R.id.backgroundImg)
  NiceImageView backgroundImg;
  @BindView(R.id.shareLayout)
  LinearLayout shareLayout;
  @BindView(R.id.weekText)
  TextView weekText;
  @BindView(R.id.dateText)
  TextView dateText;
  @BindView(R.id.dayText)
  TextView dayText;
  @BindView(R.id.titleText)
  TextView titleText;
  @BindView(R.id.japanContentText)
  TextView japanContentText;
  @BindView(R.id.cnContentText)
  TextView cnContentText;
  @BindView(R.id.qrcodeImg)
  ImageView qrcodeImg;
  private ShapeUtils shapeUtils;
  private DailySentenceItem data;
  private Bitmap bitmap;

  public DailySentenceShareDiaolg(@NonNull Page page) {
    super(page);
  }

  @Override
  protected void initView(View rootView) {
    // ShapeUtils is created here, so onViewClicked depends on initView having run before any
    // click.
    setCanceledOnTouchOutside(false);
    setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));
    shapeUtils = new ShapeUtils(page);
  }

  /**
   * Expects a non-null item; its fields fill the card, and the dialog is shown only at the end.
   */
  public void setData(DailySentenceItem data) {
    this.data = data;

    weekText.setText(DateFormatUtils.getNewWeek());
    dateText.setText(DateFormatUtils.long2StrFormat(new Date().getTime(), "yyyy/MM"));
    // Pads the day to two digits: 5 becomes "05", while 12 stays "12".
    dayText.setText(DateFormatUtils.getToDay() > 9 ? String.valueOf(
        DateFormatUtils.getToDay()) : "0" + DateFormatUtils.getToDay());
    titleText.setText(data.getCome_from());
    japanContentText.setText(data.getJa_string());
    cnContentText.setText(data.getCn_string());
    GlideImageLoader.loadImageCorner(page, data.getCover_img_src(), backgroundImg);
    // The QR request starts before showDialog, but its result arrives later through the callback.
    getData();
    showDialog();
  }

  public void getData() {
    QrCodeRequestBean bean = new QrCodeRequestBean();
    bean.setType(1);
    HttpApi.discover().getQRCode(page, bean, new HttpCallback<GetQrCodeResponseBean>() {
      @Override
      public void onSuccess(int code, String message, GetQrCodeResponseBean data) {
        // A blank QR string leaves the image unchanged; otherwise the string is converted to a
        // bitmap and shown.
        if (!StringUtil.isBlank(data.getQrcode())) {
          qrcodeImg.setImageBitmap(ConvertUtil.stringToBitmap(data.getQrcode()));
        }
      }

      // Failures are ignored, leaving the QR area as the layout set it.
      @Override
      public void onFailed(HttpError error) {

      }
    });

  }

  @Override
  protected int getLayoutId() {
    return R.layout.daily_sentence_share_dialog_layout;
  }


  @OnClick({
      R.id.closeImg, R.id.wechatBtn, R.id.wechatSpaceBtn, R.id.qqBtn, R.id.qqSpaceBtn,
      R.id.sinaBtn, R.id.copyUrlBtn
  })
  public void onViewClicked(View view) {
    // Captured on every click, close included, from shareLayout as it is currently drawn.
    bitmap = ViewUtil.getCacheBitmapFromView(shareLayout);
    switch (view.getId()) {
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
      case R.id.copyUrlBtn:
        // Copies a fixed URL string rather than anything from the current item.
        StringUtil.copyText2Clipboard(page,"https://www.baidu.com");
        break;
    }
    // Every handled button, sharing ones included, closes the dialog after its action.
    dismiss();
  }
}
