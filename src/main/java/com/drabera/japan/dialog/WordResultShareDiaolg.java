/*
 * Shows a level-completion card with the user's nickname, area message, avatar and a QR code, and
 * lets the user close it or share it as a picture. Each value is written twice: once into the
 * visible views and once into their twins inside shareLayout, so the bitmap taken from shareLayout
 * shows the same content. The constructor uses bound views right after super(page). setData fills
 * every view and then shows the dialog. onViewClicked turns shareLayout into a bitmap and passes
 * it to ShapeUtils with the platform for the tapped button.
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
import com.framework.util.StringUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.http.entity.word.WordResultShareBean;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.util.ShapeUtils;
import com.drabera.japan.util.Utils;
import com.lib.image.loader.glide.GlideImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WordResultShareDiaolg extends BaseDialog {
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.userPhoto)
    NiceImageView userPhoto;
    @BindView(R.id.areaTip)
    TextView areaTip;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.shareQrcode)
    ImageView shareQrcode;
    @BindView(R.id.shareUserPhoto)
    NiceImageView shareUserPhoto;
    @BindView(R.id.shareNickName)
    TextView shareNickName;
    @BindView(R.id.shareAreaTip)
    TextView shareAreaTip;
    @BindView(R.id.shareUserIcon)
    ImageView shareUserIcon;
    @BindView(R.id.shareTitle)
    TextView shareTitle;
    /**
     * Share helper built with the dialog's page; every share button goes through it.
     */
    private ShapeUtils shapeUtils;
    public WordResultShareDiaolg(@NonNull Page page) {
        super(page);
        shapeUtils = new ShapeUtils(page);

        // These views are used right after super(page), so binding must be finished inside the
        // base constructor. Both user icons are hidden in every case.
        userIcon.setVisibility(View.GONE);
        shareUserIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initView(View view) {
        setCanceledOnTouchOutside(false);
        // The minimum width is the full screen width read from the page context, so the dialog
        // spans the screen.
        setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));
    }

    /**
     * level is only pasted into the title text, so a level of "3" gives 日语助手词汇第3关顺利通过 in both the
     * visible and the shared title.
     */
    public void setData(WordResultShareBean bean,String level){
        shareTitle.setText("日语助手词汇第"+level+"关顺利通过");
        title.setText("日语助手词汇第"+level+"关顺利通过");
        areaTip.setText(bean.getAreaMessage());
        shareAreaTip.setText(bean.getAreaMessage());
        // With a blank avatar source, the photo views are neither made circular nor loaded.
        // Otherwise both are switched to circle mode before the same image is loaded into each.
        if(!StringUtil.isBlank(bean.getUser_img_src())) {
            userPhoto.isCircle(true);
            shareUserPhoto.isCircle(true);
            Utils.loadCircleBitmap2(bean.getUser_img_src(), page.context(), userPhoto);
            Utils.loadCircleBitmap2(bean.getUser_img_src(), page.context(), shareUserPhoto);
        }

        GlideImageLoader.loadImageCorner(page,bean.getQrcode_src(),qrcode);
        GlideImageLoader.loadImageCorner(page,bean.getQrcode_src(),shareQrcode);
        nickName.setText(bean.getNick_name());
        shareNickName.setText(bean.getNick_name());
        // show() comes last, so the dialog appears only after every view has its data.
        show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.word_result_share_dialog_layout;
    }

    @OnClick({R.id.closeImg,R.id.wechatBtn,R.id.wechatSpaceBtn, R.id.qqBtn,R.id.qqSpaceBtn, R.id.sinaBtn})
    public void onViewClicked(View view) {
        // The bitmap is taken from shareLayout on every click, close included, before the switch
        // picks the action.
        Bitmap bitmap = ViewUtil.getCacheBitmapFromView(shareLayout);
        // Each share button maps to one SHARE_MEDIA target: wechatBtn to WEIXIN, wechatSpaceBtn to
        // WEIXIN_CIRCLE, qqBtn to QQ, qqSpaceBtn to QZONE and sinaBtn to SINA. Sharing does not
        // dismiss the dialog.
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
