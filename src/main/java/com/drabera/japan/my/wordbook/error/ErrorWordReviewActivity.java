/*
 * Shows a deck of review cards in SwipeCardsView with a progress bar and an "n/total" counter. The
 * deck is built in initView as a fixed list of typed beans and handed to ErrorWordReviewAdapter,
 * which draws each card by its type. Each onShow stores the index of the top card and redraws the
 * progress; onResume redraws it from the stored index. The per-card step is computed in loadData
 * from the deck size.
 */
package com.drabera.japan.my.wordbook.error;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.entity.my.ErrorWordReviewBean;
import com.drabera.japan.ui.SwipeCardsView;
import com.drabera.japan.ui.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 错词卡片复习
 */

public class ErrorWordReviewActivity extends BaseActivity {


    @BindView(R.id.title)
    ToolBarTitleView title;

    @BindView(R.id.swipCardsView)
    SwipeCardsView swipCardsView;

    @BindView(R.id.progressText)
    TextView progressText;

    @BindView(R.id.progressLayout)
    LinearLayout progressLayout;//最后一页时 进度条文字隐藏

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * The same list instance is passed to the adapter, so the counter and getCount agree on the
     * deck size.
     */
    private List<ErrorWordReviewBean> mList = new ArrayList<>();

    private int progressStep;//每页进度增量

    private ErrorWordReviewAdapter errorWordReviewAdapter;

    /**
     * Index of the card last reported by onShow. It starts at 0, so a resume before any onShow
     * shows "1/15".
     */
    private int showIndex;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_error_word_review;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipCardsView.retainLastCard(true);

        // One bean is added six times, so the first six type-2 cards share one object. The deck
        // ends with 15 entries, and the type-5 card is last.
        ErrorWordReviewBean errorWordReviewBean_one = new ErrorWordReviewBean();
        errorWordReviewBean_one.setType(2);
        mList.add(errorWordReviewBean_one);
        mList.add(errorWordReviewBean_one);
        mList.add(errorWordReviewBean_one);
        mList.add(errorWordReviewBean_one);
        mList.add(errorWordReviewBean_one);
        mList.add(errorWordReviewBean_one);

        ErrorWordReviewBean errorWordReviewBean = new ErrorWordReviewBean();
        errorWordReviewBean.setType(1);
        mList.add(errorWordReviewBean);
        ErrorWordReviewBean errorWordReviewBeantwo = new ErrorWordReviewBean();
        errorWordReviewBeantwo.setType(2);
        mList.add(errorWordReviewBeantwo);
        ErrorWordReviewBean errorWordReviewBeanthree = new ErrorWordReviewBean();
        errorWordReviewBeanthree.setType(3);
        mList.add(errorWordReviewBeanthree);
        ErrorWordReviewBean errorWordReviewBeanfour = new ErrorWordReviewBean();
        errorWordReviewBeanfour.setType(4);
        mList.add(errorWordReviewBeanfour);

        ErrorWordReviewBean errorWordReviewBean_two = new ErrorWordReviewBean();
        errorWordReviewBean_two.setType(1);
        mList.add(errorWordReviewBean_two);

        ErrorWordReviewBean errorWordReviewBeantwo_two = new ErrorWordReviewBean();
        errorWordReviewBeantwo_two.setType(2);
        mList.add(errorWordReviewBeantwo_two);

        ErrorWordReviewBean errorWordReviewBeanthree_two = new ErrorWordReviewBean();
        errorWordReviewBeanthree_two.setType(3);
        mList.add(errorWordReviewBeanthree_two);

        ErrorWordReviewBean errorWordReviewBeanfour_two = new ErrorWordReviewBean();
        errorWordReviewBeanfour_two.setType(4);
        mList.add(errorWordReviewBeanfour_two);

        ErrorWordReviewBean errorWordReviewBean_last = new ErrorWordReviewBean();
        errorWordReviewBean_last.setType(5);
        mList.add(errorWordReviewBean_last);

        errorWordReviewAdapter = new ErrorWordReviewAdapter(this, mList);
        swipCardsView.setAdapter(errorWordReviewAdapter);

    }

    @Override
    public void initListener() {
        // Only onShow changes anything; card vanish and item clicks are ignored.
        swipCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onShow(int index) {
                LogUtils.d("test showing index = " + index);
                showIndex = index;
                setProgressView(index);
            }

            @Override
            public void onCardVanish(int index, SwipeCardsView.SlideType type) {
            }

            @Override
            public void onItemClick(View cardImageView, int index) {
            }
        });
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume shows the bar for the card on top.
        setProgressView(showIndex);
    }

    @Override
    public void loadData() {
        // Integer division: 100 / 15 = 6, so the bar reaches 6 × 14 = 84 on the next-to-last card
        // and jumps to 100 on the last.
        progressStep = 100 / mList.size();
    }

    /**
     * Turns a 0-based card index into the 1-based counter. For example, index 2 shows "3/15" and
     * progress 18. Index 14 sets 100 and makes the progress layout invisible, which still keeps
     * its space; nothing here makes it visible again.
     */
    public void setProgressView(int index) {
        int maxIndex = index + 1;
        progressText.setText(maxIndex + "/" + mList.size());
        if (maxIndex == mList.size()) {
            progress.setProgress(100);
            progressLayout.setVisibility(View.INVISIBLE);
        } else {
            progress.setProgress(progressStep * maxIndex);
        }

    }


}
