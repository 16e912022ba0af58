/*
 * Dialog that, once storage permissions are granted, copies a fixed id to the clipboard, saves a
 * bundled QR image to the device gallery and opens another app by package name. The save button
 * starts the permission request, and the dialog dismisses right away for both buttons. gotoWeChat
 * runs later from the grant callback and uses page.activity() rather than the dialog's views.
 * saveToSystemGallery writes a JPEG under MyApplication.app.imgPath, inserts it into MediaStore
 * and broadcasts a media scan.
 */
package com.drabera.japan.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.LogUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.util.Utils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class GetCourseDiaolg extends BaseDialog {
  @BindView(R.id.qcord_img)
  ImageView qcordImg;
  /**
   * Holds the decoded QR image only while gotoWeChat runs; it is recycled and cleared afterwards.
   */
  Bitmap bitmap;


  public GetCourseDiaolg(@NonNull Page page) {
    super(page);
  }

  @Override
  protected void initView(View rootView) {
    setCanceledOnTouchOutside(false);
    // The width is the screen width minus dip2px of 60, leaving a margin on the sides.
    setMinimumWidth(ConvertUtil.getScreenWidth(page.context()) - ConvertUtil.dip2px(page.context(), 60));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.get_course_dialog_layout;
  }


  @OnClick({R.id.save_qcode_image, R.id.close_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.save_qcode_image:
        // The permission request is asynchronous: the granted action runs gotoWeChat, and the
        // denied action shows a toast and logs.
        AndPermission.with(getContext())
            .runtime()
            .permission("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted(new Action<List<String>>() {
              @Override
              public void onAction(List<String> data) {
                gotoWeChat();
              }
            })
            .onDenied(new Action<List<String>>() {
              @Override
              public void onAction(List<String> data) {
                CustomToast.INSTANCE.showToast(
                    getContext(), "请打开手机读写权限", CustomToast.TOAST_ICON_STATUS_FAIL);
                LogUtil.Log("permission", "录音权限未打开");
              }
            })
            .start();

        break;
      case R.id.close_btn:
        break;
    }
    // Runs for both buttons without waiting for the permission result.
    this.dismiss();
  }

  public void gotoWeChat() {
    ClipboardManager cm = (ClipboardManager) page.activity().getSystemService(
        Activity.CLIPBOARD_SERVICE);
    ClipData mClipData = ClipData.newPlainText("Label", "sample-wechat-id");
    cm.setPrimaryClip(mClipData);
    // Decodes the bundled mipmap with default options; it is recycled right after saving because
    // only the gallery copy is needed.
    bitmap = BitmapFactory.decodeResource(page.activity().getResources(),
        R.mipmap.weixin_lanmgxiaoou_qcord, null);
    saveToSystemGallery(bitmap);
    Utils.openAppByPackageName(page.context(), "com.tencent.mm");
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    bitmap = null;
  }

  public void saveToSystemGallery(Bitmap bmp) {
        /*
        通知系统相册刷新
         */
    File fileDir = new File(MyApplication.app.imgPath);
    if (!fileDir.exists()) {
      // mkdir creates only the last path level, so the parent of imgPath must already exist.
      fileDir.mkdir();
    }
    // The name comes from the current time in milliseconds, so saves at different milliseconds do
    // not overwrite each other.
    String fileName = System.currentTimeMillis() + ".jpg";
    File file = new File(fileDir, fileName);
    //通过io流的方式来压缩保存图片
    try {
      FileOutputStream fos = new FileOutputStream(file);
      // Quality 100 is the highest JPEG quality setting.
      bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
      fos.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      CustomToast.INSTANCE.showToast(getContext(), "图片保存失败", CustomToast.TOAST_ICON_STATUS_FAIL);
      return;
    } catch (IOException e) {
      e.printStackTrace();
      CustomToast.INSTANCE.showToast(getContext(), "图片保存失败", CustomToast.TOAST_ICON_STATUS_FAIL);
      return;
    }

    //把文件插入到系统图库
    try {
      // A failed write shows a toast and returns above, so only a saved file is inserted.
      MediaStore.Images.Media.insertImage(page.activity().getContentResolver(),
          file.getAbsolutePath(), fileName, null);
    } catch (FileNotFoundException e) {
      // An insert failure is only logged; the scan broadcast below still goes out.
      e.printStackTrace();
    }

    //保存图片后发送广播通知更新数据库
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    // ACTION_MEDIA_SCANNER_SCAN_FILE with the file URI asks the media scanner to index the new
    // file.
    Uri uri = Uri.fromFile(file);
    intent.setData(uri);
    page.activity().sendBroadcast(intent);
  }
}
