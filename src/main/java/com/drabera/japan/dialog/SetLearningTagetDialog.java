/*
 * Shows a word book's cover, title, word total and description. Confirm opens a web page for that
 * book. The other button opens SetLearningTargetActivity and finishes the current activity.
 * setData reads the book's fields at once, so it needs a non-null book, and it is also what shows
 * the dialog.
 */
package com.drabera.japan.dialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.entity.my.AddWordBookInfoBean;
import com.drabera.japan.my.learningtarget.SetLearningTargetActivity;
import com.drabera.japan.util.ServiceConfig;
import com.lib.image.loader.glide.GlideImageLoader;

public class SetLearningTagetDialog extends BaseDialog {

    @BindView(R.id.bookImg)
    ImageView bookImg;
    @BindView(R.id.bookName)
    TextView bookName;
    @BindView(R.id.wordSize)
    TextView wordSize;
    @BindView(R.id.bookIntroduce)
    TextView bookIntroduce;

    /**
     * Book given to setData. Confirm reads its id.
     */
    private AddWordBookInfoBean data;

    public SetLearningTagetDialog(@NonNull Page page) {
        super(page);
    }

    @Override
    protected void initView(View rootView) {
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_learning_target_dialog_layout;
    }

    @OnClick({R.id.gotoSetLearningBtn, R.id.confirmBtn, R.id.cancelBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn:
                // Without a book, confirm returns early and the dialog stays open.
                if(data != null){
                    // Appends the book id as a bid query parameter to a fixed endpoint through
                    // ServiceConfig.getUrl.
                    String url =  ServiceConfig.getUrl("https://study-server.example/v1/Studyplangame/wordLevel", "bid=" + data.getId());
                    Intent intent = new Intent(page.activity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    // The web activity receives the URL together with full-screen and reload
                    // extras.
                    intent.putExtra("full_screen", 1);
                    intent.putExtra("reload", true);
                    page.startActivity(intent);
                }else {
                    return;
                }
                break;
            case R.id.gotoSetLearningBtn:
                Intent intent = new Intent(page.activity(), SetLearningTargetActivity.class);
                // With CLEAR_TOP, an existing SetLearningTargetActivity in the task is brought to
                // the top instead of a new one being stacked. The current activity is then
                // finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                page.startActivity(intent);
                page.activity().finish();
                break;
        }
        // Reached by confirm with a book, by the target button, and by cancel, which has no case
        // of its own.
        dismiss();
    }

    public void setData(AddWordBookInfoBean bookData) {
        this.data = bookData;
        GlideImageLoader.loadImageCorner(page, data.getCover_img_src(), bookImg);
        bookName.setText(data.getTitle());
        // Shows the word total between two fixed strings.
        wordSize.setText("共" + data.getWord_total() + "词");
        bookIntroduce.setText(data.getDescribe());
        show();
    }
}
