/*
 * Card adapter for SwipeCardsView. Every bind hides all five type layouts in the one card layout,
 * then shows and fills only the layout that matches the bean's type. Types 1 to 4 are question
 * cards filled with values fixed in this code, and no bean field other than type is read. Type 5
 * is the end card, which launches ErrorWordTestActivity. lastView is shared by every type-4 card
 * to track which sound option is active.
 */
package com.drabera.japan.my.wordbook.error;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseCardAdapter;
import com.drabera.japan.http.entity.my.ErrorWordReviewBean;
import com.drabera.japan.ui.MyLineView;
import com.drabera.japan.ui.SelectSoundSubjectBorderItemView;
import com.drabera.japan.ui.SelectTextSubjectBorderItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 错词卡片显示 和实现
 */

public class ErrorWordReviewAdapter extends BaseCardAdapter {

    private List<ErrorWordReviewBean> datas;
    private Page page;
    /**
     * Shared across all cards and rebinds, so tapping an option on any card turns off the option
     * that was set last.
     */
    private SelectSoundSubjectBorderItemView lastView;   //保存上一次点击的


    public ErrorWordReviewAdapter(Page page, List<ErrorWordReviewBean> datas) {
        this.datas = datas;
        this.page = page;
    }

    /**
     * Only replaces the list reference; nothing here asks the view to redraw.
     */
    public void setData(List<ErrorWordReviewBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.error_word_review_item_layout;
    }

    /**
     * An empty or null list returns before the view is touched. A type outside 1 to 5 leaves the
     * card with every layout hidden.
     */
    @Override
    public void onBindData(int position, View cardview) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        // All five layouts live in one card view, so hiding them first keeps a card that was shown
        // with another type from showing two layouts at once.
        hideAllView(cardview);
        ErrorWordReviewBean bean = datas.get(position);
        switch (bean.getType()) {
            case 1:
                setOneView(cardview, bean);
                break;
            case 2:
                setTwoView(cardview, bean);
                break;
            case 3:
                setThreeView(cardview, bean);
                break;
            case 4:
                setFourView(cardview, bean);
                break;
            case 5://结束图
                setFiveView(cardview, bean);
                break;
        }
    }

    @Override
    public int getVisibleCardCount() {
        return 2;
    }


    public void hideAllView(View cardview) {
        cardview.findViewById(R.id.oneLayout).setVisibility(View.GONE);
        cardview.findViewById(R.id.twoLayout).setVisibility(View.GONE);
        cardview.findViewById(R.id.threeLayout).setVisibility(View.GONE);
        cardview.findViewById(R.id.fourLayout).setVisibility(View.GONE);
        cardview.findViewById(R.id.fiveLayout).setVisibility(View.GONE);
    }

    /**
     * Builds four text options titled "0" to "3", tagged with their index. Option 1 is marked
     * correct and option 2 wrong, and the other two get no result. removeAllViews runs first so
     * that a rebind does not append another four. The sound click is empty, and the tip, answer
     * and explanation views are looked up but left unset.
     */
    public void setOneView(View cardview, ErrorWordReviewBean bean) {
        cardview.findViewById(R.id.oneLayout).setVisibility(View.VISIBLE);


        cardview.findViewById(R.id.playSoundImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        TextView tipText = cardview.findViewById(R.id.tipText);

        LinearLayout subjectLayout = cardview.findViewById(R.id.subjectLayout);
        subjectLayout.removeAllViews();
        for (int i = 0; i < 4; i++) {
            SelectTextSubjectBorderItemView selectTextSubjectItemView = new SelectTextSubjectBorderItemView(page.context());
            selectTextSubjectItemView.setTitle(i + "");
            selectTextSubjectItemView.setTag(i);
            if (i == 1) {
                selectTextSubjectItemView.setResult(true);
            }
            if (i == 2) {
                selectTextSubjectItemView.setResult(false);
            }
            subjectLayout.addView(selectTextSubjectItemView);
        }


        TextView yourAnswerText = cardview.findViewById(R.id.yourAnswerText);

        TextView confirmAnswerText = cardview.findViewById(R.id.confirmAnswerText);

        TextView explainText = cardview.findViewById(R.id.explainText);


    }

    /**
     * Shows the matching layout and, once the line view has been laid out, sets five index pairs
     * on MyLineView and passes drawResultLine five two-character strings. The Runnable captures
     * the local list, so it still has the list when it runs after this method returns.
     */
    public void setTwoView(View cardview, ErrorWordReviewBean bean) {
        cardview.findViewById(R.id.twoLayout).setVisibility(View.VISIBLE);

        TextView tipTwoText = cardview.findViewById(R.id.tipTwoText);

        TextView tv1 = cardview.findViewById(R.id.tv1);
        TextView tv3 = cardview.findViewById(R.id.tv3);
        TextView tv5 = cardview.findViewById(R.id.tv5);
        TextView tv7 = cardview.findViewById(R.id.tv7);
        TextView tv9 = cardview.findViewById(R.id.tv9);
        MyLineView myLineView = cardview.findViewById(R.id.myview);
        TextView tv2 = cardview.findViewById(R.id.tv2);
        TextView tv4 = cardview.findViewById(R.id.tv4);
        TextView tv6 = cardview.findViewById(R.id.tv6);
        TextView tv8 = cardview.findViewById(R.id.tv8);
        TextView tv10 = cardview.findViewById(R.id.tv10);

        List<String> list = new ArrayList<>();
        list.add("03");
        list.add("12");
        list.add("45");
        list.add("69");
        list.add("78");

        // 连线需在视图完成布局后绘制
        myLineView.post(new Runnable() {
            @Override
            public void run() {
                myLineView.setLine(0, 3);
                myLineView.setLine(4, 9);
                myLineView.setLine(6, 5);
                myLineView.setLine(1, 2);
                myLineView.setLine(8, 7);

                myLineView.drawResultLine(list);
            }
        });

    }


    /**
     * Shows the third layout with an empty sound click; the tip text and image are looked up but
     * not filled.
     */
    public void setThreeView(View cardview, ErrorWordReviewBean bean) {
        cardview.findViewById(R.id.threeLayout).setVisibility(View.VISIBLE);

        cardview.findViewById(R.id.playThreeSoundImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        TextView tipThreeText = cardview.findViewById(R.id.tipThreeText);

        ImageView gifImg = cardview.findViewById(R.id.gifImg);

    }

    /**
     * Builds four sound options labelled "A." to "D.", tagged with their index. Option 1 is marked
     * correct and option 3 wrong.
     */
    public void setFourView(View cardview, ErrorWordReviewBean bean) {
        cardview.findViewById(R.id.fourLayout).setVisibility(View.VISIBLE);


        TextView wordText = cardview.findViewById(R.id.wordText);
        TextView tipFourText = cardview.findViewById(R.id.tipFourText);

        LinearLayout subjectFourLayout = cardview.findViewById(R.id.subjectFourLayout);
        // Cleared first, so a rebind replaces the options instead of adding four more.
        subjectFourLayout.removeAllViews();


        String[] subNums = {"A.", "B.", "C.", "D."};
        for (int i = 0; i < 4; i++) {
            SelectSoundSubjectBorderItemView item = new SelectSoundSubjectBorderItemView(page.context());
            item.setTitle(subNums[i]);
            item.setTag(i);
            if (i == 1) {
                item.setResult(true);
            }
            if (i == 3) {
                item.setResult(false);
            }
            // A View keeps only one click listener, so the play listener set further down replaces
            // this one, and this one never runs.
            item.getPlayImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lastView != null) {
                        lastView.setPlayStatus(false);
                    }
                    lastView = item;
                    item.setPlayStatus(true);
                }
            });
            // A start tap stops the previously active item and restores its start state, then
            // makes this item lastView, set to playing with its start state off.
            item.getStartImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lastView != null) {
                        lastView.setPlayStatus(false);
                        lastView.setStartStatus(true);
                    }
                    lastView = item;
                    item.setPlayStatus(true);
                    item.setStartStatus(false);
                }
            });

            // This is the play listener that takes effect. It only stops lastView and restores its
            // start state; lastView and this item are left unchanged.
            item.getPlayImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lastView != null) {
                        lastView.setPlayStatus(false);
                        lastView.setStartStatus(true);
                    }
                }
            });
            subjectFourLayout.addView(item);
        }


        TextView yourFourAnswerText = cardview.findViewById(R.id.yourFourAnswerText);

        TextView yourFourConfirmText = cardview.findViewById(R.id.yourFourConfirmText);

        TextView explainFourText = cardview.findViewById(R.id.explainFourText);


    }


    /**
     * Opens ErrorWordTestActivity through the page and then finishes the review activity, so going
     * back from the test does not return to this deck.
     */
    public void setFiveView(View cardview, ErrorWordReviewBean bean) {
        cardview.findViewById(R.id.fiveLayout).setVisibility(View.VISIBLE);

        TextView startBtn = cardview.findViewById(R.id.startBtn);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent testIntent = new Intent(page.activity(), ErrorWordTestActivity.class);

                page.startActivity(testIntent);
                page.activity().finish();
            }
        });
    }
}
