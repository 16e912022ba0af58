/*
 * Shows a result screen with the same start-game and study actions as the level dialog, but with
 * no word list and no listener. setData only stores the bean and shows the dialog. Each action
 * also finishes the hosting activity, and every click ends by dismissing.
 */
package com.drabera.japan.dialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.entity.my.SelectLevelBean;
import com.drabera.japan.util.ServiceConfig;
import com.drabera.japan.word.study.StudyWordActivity;

public class WordResultDiaolg extends BaseDialog {


    private SelectLevelBean bean;

    public WordResultDiaolg(@NonNull Page page) {
        super(page);
    }

    @Override
    protected void initView(View rootView) {
        setCanceledOnTouchOutside(false);
        setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));
    }

    public void setData(SelectLevelBean bean) {
        // Stored without any check; both action buttons read bid, level and isPrize from it.
        this.bean = bean;
        show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.word_chuang_guan_result_dialog_layout;
    }

    @OnClick({R.id.startBtn, R.id.studyBtn, R.id.closeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startBtn:

                Intent intent = new Intent(page.activity(), WebViewActivity.class);

                // The query is built the same way as in the level dialog: bid, level, page 1, and
                // isPrize.
                intent.putExtra("url", ServiceConfig.getUrl("https://api.service.example/v1/Studyplangame/wordTopic", "bid=" + bean.getBid() + "&level=" + bean.getLevel() + "&page=1&isPrize=" + bean.getIsPrize()));
                intent.putExtra("full_screen", 1);
                intent.putExtra("reload", true);
                page.startActivity(intent);
                // Finishing the hosting activity right after launch takes it off the back stack,
                // so leaving the web game does not return to it.
                page.activity().finish();

                break;
            case R.id.studyBtn:

                Intent studyIntent = new Intent(page.activity(), StudyWordActivity.class);
                studyIntent.putExtra("data", bean);
                page.startActivity(studyIntent);
                // The study action also finishes the hosting activity after starting
                // StudyWordActivity with the bean.
                page.activity().finish();

                break;


        }
        // closeImg matches no case and only reaches this dismiss.
        dismiss();
    }


}
