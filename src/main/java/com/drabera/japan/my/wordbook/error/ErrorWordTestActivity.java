/*
 * Runs one error-word test screen. A step-selection question holder and a word-playback dialog
 * both report answers through the same SubjectClickListener. A correct answer switches the screen
 * to the finish panel and shows a success toast. A wrong answer does one of two things: if the
 * code equals KEY_SELECT_STEP_ERROR_CODE, the holder's gif URL goes to the playback dialog;
 * otherwise the code string itself is shown as explanation text. From the finish panel the user
 * can open the wrong-word list in a web page, which also closes this screen.
 */
package com.drabera.japan.my.wordbook.error;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.dialog.PlayWordDiaolg;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.ServiceConfig;

/**
 *
 * 错词本测试
 */

public class ErrorWordTestActivity extends BaseActivity {
    /**
     * Sentinel code passed to onWrongListener to ask for the playback dialog instead of a text
     * explanation; any other string is treated as explanation text.
     */
    public static final  String KEY_SELECT_STEP_ERROR_CODE = "KEY_SELECT_STEP_ERROR_CODE";

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.pro1)
    TextView pro1;
    @BindView(R.id.pro2)
    TextView pro2;
    @BindView(R.id.pro3)
    TextView pro3;
    @BindView(R.id.explainLayout)
    LinearLayout explainLayout;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.finshLayout)
    LinearLayout finshLayout;
    @BindView(R.id.subjectContentLayout)
    LinearLayout subjectContentLayout;

    private ErrorSelectSoundSubjectHolder selectSoundSubjectHolder;
    private ErrorMatchingSubjectHolder matchingSubjectHolder;
    private ErrorSelectTextSubjectHolder selectTextSubjectHolder;
    private ErrorSelectStepSubjectHolder selectStepSubjectHolder;
    @BindView(R.id.explainText)
    TextView explainText;
    private ConfirmDialog confirmDialog;
    private PlayWordDiaolg playWordDiaolg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_error_word_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Instance field initializers run during construction, before initView, so
        // subjectClickListener is already non-null when it is handed to the holder and dialog
        // here.
        selectStepSubjectHolder = new ErrorSelectStepSubjectHolder(this);
        selectStepSubjectHolder.setSubjectClickListener(subjectClickListener);
        playWordDiaolg = new PlayWordDiaolg(this);
        playWordDiaolg.setSubjectClickListener(subjectClickListener);
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
    }

    /**
     * Shared answer callback for both the step holder and the playback dialog, so either one
     * drives the same screen changes.
     */
    SubjectClickListener subjectClickListener = new SubjectClickListener() {
        @Override
        public void onRightListener() {
            nextView();
            showToast("回答正确", CustomToast.TOAST_ICON_STATUS_SUCCESS);
        }

        @Override
        public void onWrongListener(String code) {
            // The constant is the receiver of equals, so a null code does not throw and falls into
            // the explanation branch.
            if (KEY_SELECT_STEP_ERROR_CODE.equals(code)) {
                playWordDiaolg.setData(selectStepSubjectHolder.gifImgUrl());
            } else {
                explainLayout.setVisibility(View.VISIBLE);
                explainText.setText(code);
            }
        }

        @Override
        public void onPlaySoundListener(String url) {
            showToast("播放", CustomToast.TOAST_ICON_STATUS_SUCCESS);
        }
    };


    /**
     * The next button jumps to the finish panel the same way a correct answer does, but without
     * the success toast.
     */
    @OnClick({R.id.nextBtn, R.id.closeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nextBtn:
                nextView();
                break;
            case R.id.closeImg:
                finish();
                break;
        }
    }

    /**
     * Hides the explanation as well as the content, so an explanation left open after a wrong
     * answer does not stay on screen over the finish panel.
     */
    public void nextView() {
        contentLayout.setVisibility(View.GONE);
        explainLayout.setVisibility(View.GONE);
        finshLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.lookErrorListBtn)
    public void onViewClicked() {
        // Opens the first page of the wrong-word list full screen, then finishes this screen so
        // going back from the web page does not land on the completed test.
        Intent intent = new Intent(activity(), WebViewActivity.class);
        intent.putExtra("url", ServiceConfig.getUrl("https://api.wordbook.example/v1/Subjectwrong/wrongList", "page=1&isL=1"));
        intent.putExtra("full_screen", 1);
        startActivity(intent);
        finish();
    }
}
