/*
 * A practice-question screen. initView builds four question holders and a play-word dialog, wires
 * each of them to the one shared subjectClickListener, shows a result dialog, and puts only the
 * step-selection holder's view into the content area. loadData then feeds that holder an empty
 * bean. On a correct answer the listener shows a toast. On a wrong answer it either passes the
 * step holder's gif URL to the play-word dialog or shows the returned text in the explanation
 * area. The title bar's back button closes the screen.
 */
package com.drabera.japan.home.test;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.dialog.FiftySoundResultDiaolg;
import com.drabera.japan.dialog.PlayWordDiaolg;
import com.drabera.japan.http.entity.home.SelectStepSubjectBean;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.ToolBarTitleView;

public class TextSubjectActivity extends BaseActivity {
    @BindView(R.id.subjectContentLayout)
    LinearLayout subjectContentLayout;
    @BindView(R.id.explainLayout)
    LinearLayout explainLayout;
    @BindView(R.id.explainText)
    TextView explainText;
    private SelectTextSubjectHolder selectTextSubjectHolder;
    private SelectSoundSubjectHolder selectSoundSubjectHolder;
    private MatchingSubjectHolder matchingSubjectHolder;
    private SelectStepSubjectHolder selectStepSubjectHolder;
    private PlayWordDiaolg playWordDiaolg;
    private FiftySoundResultDiaolg  fiftySoundResultDiaolg;
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Shared by every holder and the dialog. Its wrong-answer branch dereferences playWordDiaolg
     * and selectStepSubjectHolder, so it must not be triggered before initView has assigned both.
     */
    SubjectClickListener subjectClickListener = new SubjectClickListener() {
        @Override
        public void onRightListener() {
            showToast("回答正确", CustomToast.TOAST_ICON_STATUS_SUCCESS);
        }

        @Override
        public void onWrongListener(String uri) {
            // When the payload equals the sentinel it is not shown as text. The step holder's gif
            // URL goes to the play dialog instead, and the explanation area keeps its current
            // visibility.
            if (KEY_SELECT_STEP_ERROR_CODE.equals(uri)) {
                playWordDiaolg.setData(selectStepSubjectHolder.gifImgUrl());
            } else {
                explainLayout.setVisibility(View.VISIBLE);
                explainText.setText(uri);
            }
        }

        @Override
        public void onPlaySoundListener(String uri) {
            showToast("播放", CustomToast.TOAST_ICON_STATUS_SUCCESS);
        }
    };
    /**
     * Compared with equals against the wrong-answer payload, so its value only has to differ from
     * any real explanation text.
     */
    public static final String KEY_SELECT_STEP_ERROR_CODE = "KEY_SELECT_STEP_ERROR_CODE";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_text_subject;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts hidden and is shown only by a wrong answer that carries explanation text.
        explainLayout.setVisibility(View.GONE);
        selectTextSubjectHolder = new SelectTextSubjectHolder(this);
        selectTextSubjectHolder.setSubjectClickListener(subjectClickListener);

        selectSoundSubjectHolder = new SelectSoundSubjectHolder(this);
        selectSoundSubjectHolder.setSubjectClickListener(subjectClickListener);

        matchingSubjectHolder = new MatchingSubjectHolder(this);
        matchingSubjectHolder.setSubjectClickListener(subjectClickListener);

        selectStepSubjectHolder = new SelectStepSubjectHolder(this);
        selectStepSubjectHolder.setSubjectClickListener(subjectClickListener);

        playWordDiaolg = new PlayWordDiaolg(this);
        playWordDiaolg.setSubjectClickListener(subjectClickListener);

        fiftySoundResultDiaolg = new FiftySoundResultDiaolg(this);
        fiftySoundResultDiaolg.show();

        // Clearing first leaves the container holding exactly one question view, the
        // step-selection one.
        subjectContentLayout.removeAllViews();
        subjectContentLayout.addView(selectStepSubjectHolder.getRoot());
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
        // The bean is freshly constructed with no values set here.
        selectStepSubjectHolder.setData(new SelectStepSubjectBean());

    }

    @OnClick(R.id.progress)
    public void onViewClicked() {

    }
}
