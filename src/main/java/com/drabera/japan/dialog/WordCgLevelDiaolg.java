/*
 * Shows one level's word list and offers two actions: start the level's web game, or study its
 * words. setData fills the list and shows the dialog only when the bean has words. Each action
 * opens its activity, notifies the optional listener, and then dismisses the dialog.
 */
package com.drabera.japan.dialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseDialog;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.entity.my.SelectLevelBean;
import com.drabera.japan.util.ServiceConfig;
import com.drabera.japan.word.study.StudyWordActivity;

public class WordCgLevelDiaolg extends BaseDialog {


    @BindView(R.id.levelText)
    TextView levelText;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Created in initView and attached to the list, so setData can refresh it straight away.
     */
    private ShowLevelDialogAdapter adapter;

    /**
     * Optional; called after the start or study activity is launched, never for closeImg.
     */
    private onClickBtnListener onClickBtnListener;

    /**
     * Assigned only on the non-empty branch of setData; the start and study handlers read its bid,
     * level and isPrize.
     */
    private SelectLevelBean bean;

    public void setOnClickBtnListener(WordCgLevelDiaolg.onClickBtnListener onClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener;
    }

    public WordCgLevelDiaolg(@NonNull Page page) {
        super(page);
    }


    @Override
    protected void initView(View rootView) {
        setCanceledOnTouchOutside(false);

        // Asks for a minimum width equal to the screen width reported by ConvertUtil.
        setMinimumWidth(ConvertUtil.getScreenWidth(page.context()));

        adapter = new ShowLevelDialogAdapter(page);
        listView.setAdapter(adapter);
    }

    public void setData(SelectLevelBean bean) {

        // A null or empty word list only shows a toast. The dialog is not shown, and bean keeps
        // whatever value it had before.
        if (bean.getWordList() == null || bean.getWordList().isEmpty()) {

            page.showFailToast("没有可学习的词汇");

        } else {

            adapter.refresh(bean.getWordList());
            this.bean = bean;
            // Level 3, for example, gives "第3关".
            levelText.setText("第" + bean.getLevel() + "关");
            show();

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.word_chuang_guan_level_dialog_layout;
    }

    @OnClick({R.id.startBtn, R.id.studyBtn,R.id.closeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startBtn:

                Intent intent = new Intent(page.activity(), WebViewActivity.class);

                // The query carries bid, level, a fixed page of 1, and isPrize. For example, bid
                // 5, level 3 and isPrize 0 give "bid=5&level=3&page=1&isPrize=0", which
                // ServiceConfig.getUrl joins with the path.
                intent.putExtra("url", ServiceConfig.getUrl("https://api.service.example/v1/Studyplangame/wordTopic", "bid=" + bean.getBid() + "&level=" + bean.getLevel() + "&page=1&isPrize=" + bean.getIsPrize()));
                intent.putExtra("full_screen", 1);
                intent.putExtra("reload", true);
                page.startActivity(intent);

                if (onClickBtnListener != null) {
                    onClickBtnListener.onClick();
                }

                break;
            case R.id.studyBtn:

                Intent studyIntent = new Intent(page.activity(), StudyWordActivity.class);
                studyIntent.putExtra("data", bean);
                page.startActivity(studyIntent);

                if (onClickBtnListener != null) {
                    onClickBtnListener.onClick();
                }

                break;


        }
        // Every click, closeImg included, falls through to here and dismisses the dialog.
        dismiss();
    }

    public interface onClickBtnListener {
        void onClick();
    }


}
