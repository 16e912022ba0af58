/*
 * Shows an image at almost full screen size, taken from either a Base64 string or a file, and
 * closes when the image is tapped. initView sizes the image view to the screen less 20 dp in each
 * dimension. Each setter loads the picture and then shows the dialog.
 */
package com.drabera.japan.dialog;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;

import java.io.File;

public class ShowBigImgDialog extends BaseDialog {

    @BindView(R.id.imgView)
    ImageView imgView;

    public ShowBigImgDialog(@NonNull Page page) {
        super(page);
    }

    @Override
    protected void initView(View rootView) {
        // For example, a 1080 by 1920 px screen at density 3 gives 1020 by 1860 px, because 20 dp
        // is 60 px there.
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        // 计算图片高度
        params.height = ViewUtil.getScreenHeight(page.activity()) - ConvertUtil.dip2px(page.activity(), 20);
        params.width = ViewUtil.getScreenWidth(page.activity()) - ConvertUtil.dip2px(page.activity(), 20);
        imgView.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.show_big_img_dialog_layout;
    }

    public void setBase64Data(String base64Img) {
        // Decodes the string with ConvertUtil.stringToBitmap on the calling thread before the
        // dialog shows.
        Bitmap bitmap = ConvertUtil.stringToBitmap(base64Img);
        imgView.setImageBitmap(bitmap);
        show();
    }

    public void setImgUrlData(File file) {
        // Glide loads the file asynchronously at high priority, so the dialog can appear before
        // the image does.
        Glide.with(page.context())
                .load(file)
                .apply(new RequestOptions().priority(Priority.HIGH))
                .into(imgView);
        show();
    }

    @OnClick(R.id.imgView)
    public void onViewClicked() {
        dismiss();
    }
}
