/*
 * Shows a dialog with an image loaded from a URL as a dynamic GIF, a next button and a close
 * image. setData loads the picture and then shows the dialog. The next button calls the optional
 * SubjectClickListener through onRightListener before dismissing, while the close image only
 * dismisses.
 */
package com.drabera.japan.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.lib.image.loader.glide.GlideImageLoader;

public class PlayWordDiaolg extends BaseDialog {

    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.contentImg)
    ImageView contentImg;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    /**
     * Optional listener. When it is null, the next button only dismisses.
     */
    private SubjectClickListener subjectClickListener;

    public PlayWordDiaolg(@NonNull Page page) {
        super(page);
    }

    @Override
    protected void initView(View rootView) {
        // Touching outside does not dismiss, so only the two clickable views close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setData(String imgUrl){
        // Clears any earlier picture first, so a reused dialog does not show the last image while
        // the new one loads.
        contentImg.setImageResource(0);
        GlideImageLoader.loadImageViewDynamicGif(page, imgUrl, contentImg);
        show();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.play_word_dialog_layout;
    }

    @OnClick({R.id.nextBtn, R.id.closeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nextBtn:
                if(subjectClickListener != null){
                    subjectClickListener.onRightListener();
                }
                // Dismisses after the listener returns, whether or not a listener is set.
                dismiss();
                break;
            case R.id.closeImg:
                dismiss();
                break;
        }
    }

    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }
}
