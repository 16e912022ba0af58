/*
 * Shows one word-assembly exercise: a row of answer slots above a grid of choices. Picking a grid
 * item fills the first empty slot, and tapping a filled slot clears it and tells the adapter.
 * setData resets the result views and rebuilds eight slots and sixteen grid choices. Submit joins
 * the slot texts in slot order and compares them to a fixed answer. The slot list field is state
 * shared by the selection callback, the slot click handler and checkResult, and isClick locks slot
 * taps once an answer is judged.
 */
package com.drabera.japan.word.study;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.http.entity.word.WordStudyItemBean;
import com.drabera.japan.http.entity.word.WordStudyItemWordBean;
import com.drabera.japan.ui.CustomToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class StudyWordViewHolder extends EasyViewHolder<View, WordStudyItemBean> {
    @BindView(R.id.wordText)
    AutofitTextView wordText;
    @BindView(R.id.inputWordLayout)
    LinearLayout inputWordLayout;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.errorImg)
    ImageView errorImg;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    @BindView(R.id.gridView)
    GridView gridView;

    private LayoutInflater inflater;
    private SubjectClickListener subjectClickListener;
    /**
     * Cleared by checkResult and reset by setData; while false, taps on slots do nothing.
     */
    private boolean isClick = true;
    /**
     * Slot views in display order; checkResult relies on this order to build the answer string.
     */
    private List<AutofitTextView> list = new ArrayList<>();
    private StudyWordGridViewAdapter studyWordGridViewAdapter;

    public StudyWordViewHolder(Page page) {
        // The item layout is inflated with no parent, so the base holder receives a detached view.
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.word_wordstudy_item_layout, null));
        inflater = page.activity().getLayoutInflater();
        studyWordGridViewAdapter = new StudyWordGridViewAdapter(page);
        gridView.setAdapter(studyWordGridViewAdapter);
        // Each grid selection is routed to setWordText, which writes it into the first blank slot.
        studyWordGridViewAdapter.setOnItemSelectEvent(new EasyAdapter.OnItemSelectEvent<WordStudyItemWordBean>() {
            @Override
            public void selected(WordStudyItemWordBean data, int position) {
                setWordText(data, position);
            }
        });
    }

    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }


    @Override
    public void setData(WordStudyItemBean data) {
        // Rebinding resets the shown result, shows the submit button again and re-enables slot
        // taps, so a reused holder starts as unanswered.
        super.setData(data);
        rightImg.setVisibility(View.GONE);
        errorImg.setVisibility(View.GONE);
        submitBtn.setVisibility(View.VISIBLE);
        // Eight slots are built, and since 8 is not below 7 they use the two-item layout.
        addTextView(8);
        isClick = true;
        // A local list that shadows the slot field holds the sixteen grid choices, "1" to "8" then
        // "a" to "h", offered for eight slots.
        List<WordStudyItemWordBean> list = new ArrayList<>();
        WordStudyItemWordBean itemBean0 = new WordStudyItemWordBean();
        itemBean0.setTitle("1");
        list.add(itemBean0);
        WordStudyItemWordBean itemBean1 = new WordStudyItemWordBean();
        itemBean1.setTitle("2");
        list.add(itemBean1);
        WordStudyItemWordBean itemBean2 = new WordStudyItemWordBean();
        itemBean2.setTitle("3");
        list.add(itemBean2);
        WordStudyItemWordBean itemBean3 = new WordStudyItemWordBean();
        itemBean3.setTitle("4");
        list.add(itemBean3);
        WordStudyItemWordBean itemBean4 = new WordStudyItemWordBean();
        itemBean4.setTitle("5");
        list.add(itemBean4);
        WordStudyItemWordBean itemBean5 = new WordStudyItemWordBean();
        itemBean5.setTitle("6");
        list.add(itemBean5);
        WordStudyItemWordBean itemBean6 = new WordStudyItemWordBean();
        itemBean6.setTitle("7");
        list.add(itemBean6);
        WordStudyItemWordBean itemBean7 = new WordStudyItemWordBean();
        itemBean7.setTitle("8");
        list.add(itemBean7);
        WordStudyItemWordBean itemBean8 = new WordStudyItemWordBean();
        itemBean8.setTitle("a");
        list.add(itemBean8);
        WordStudyItemWordBean itemBean9 = new WordStudyItemWordBean();
        itemBean9.setTitle("b");
        list.add(itemBean9);
        WordStudyItemWordBean itemBean10 = new WordStudyItemWordBean();
        itemBean10.setTitle("c");
        list.add(itemBean10);
        WordStudyItemWordBean itemBean11 = new WordStudyItemWordBean();
        itemBean11.setTitle("d");
        list.add(itemBean11);
        WordStudyItemWordBean itemBean12 = new WordStudyItemWordBean();
        itemBean12.setTitle("e");
        list.add(itemBean12);
        WordStudyItemWordBean itemBean13 = new WordStudyItemWordBean();
        itemBean13.setTitle("f");
        list.add(itemBean13);
        WordStudyItemWordBean itemBean14 = new WordStudyItemWordBean();
        itemBean14.setTitle("g");
        list.add(itemBean14);
        WordStudyItemWordBean itemBean15 = new WordStudyItemWordBean();
        itemBean15.setTitle("h");
        list.add(itemBean15);
        studyWordGridViewAdapter.refresh(list);
    }

    /**
     * Rebuilds both the slot views and the slot list so they stay in step, and gives the adapter
     * the slot count.
     */
    public void addTextView(int num) {
        inputWordLayout.removeAllViews();
        list.clear();
        studyWordGridViewAdapter.setWordSize(num);
        for (int i = 0; i < num; i++) {
            LinearLayout linearLayout;
            // Fewer than 7 slots use the one-item layout, and 7 or more use the two-item layout.
            if (num < 7) {
                linearLayout = (LinearLayout) inflater.inflate(R.layout.study_word_text_one_item, null);
            } else {
                linearLayout = (LinearLayout) inflater.inflate(R.layout.study_word_text_two_item, null);
            }
            AutofitTextView text = (AutofitTextView) linearLayout.findViewById(R.id.text);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClick) {
                        String textStr = text.getText().toString();
                        // Blank slots are skipped; clearing a filled one passes its tag, set in
                        // setWordText, to the adapter's removeWord.
                        if (!StringUtil.isBlank(textStr)) {
                            text.setText("");
                            studyWordGridViewAdapter.removeWord((String) text.getTag());
                        }
                    }
                }
            });
            // The text view is detached from its inflated wrapper first, since Android refuses to
            // add a view that still has a parent.
            linearLayout.removeView(text);
            list.add(text);
            inputWordLayout.addView(text);
        }
    }

    /**
     * Walks the slots in order and fills only the first blank one, tagging it with position and
     * title joined as text, e.g. position 2 with title "3" gives tag "23"; if every slot is
     * filled, nothing changes.
     */
    public void setWordText(WordStudyItemWordBean wordBean, int position) {
        Iterator<AutofitTextView> iterator = list.iterator();
        while (iterator.hasNext()) {
            AutofitTextView af = iterator.next();
            String text = af.getText().toString();
            if (StringUtil.isBlank(text)) {
                af.setText(wordBean.getTitle());
                af.setTag(position + wordBean.getTitle());
                break;
            }
        }
    }

    /**
     * The play image case does nothing; only the submit button triggers checking.
     */
    @OnClick({R.id.playImg, R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playImg:
                break;
            case R.id.submitBtn:
                checkResult();
                break;
        }
    }

    /**
     * When the adapter's isFinsh reports false, a failure toast is shown and nothing else changes.
     * Otherwise the slot texts are joined in slot order and compared with "12345678": slots filled
     * 1 through 8 pass, while swapping the first two gives "21345678" and fails.
     * setSubjectClickListener must have been called before a complete answer is submitted.
     */
    public void checkResult() {
        if (!studyWordGridViewAdapter.isFinsh()) {
            page.showToast("请完成作答", CustomToast.TOAST_ICON_STATUS_FAIL);
        } else {
            submitBtn.setVisibility(View.GONE);
            String str = "";
            Iterator<AutofitTextView> iterator = list.iterator();
            while (iterator.hasNext()) {
                AutofitTextView af = iterator.next();
                String text = af.getText().toString();
                str += text;
            }
            // Locks slot taps so a judged answer can no longer be edited until setData resets it.
            isClick = false;
            if (str.equals("12345678")) {
                subjectClickListener.onRightListener();
                rightImg.setVisibility(View.VISIBLE);
            } else {
                subjectClickListener.onWrongListener("错误信息");
                errorImg.setVisibility(View.VISIBLE);
                // On a wrong answer every slot's text turns red.
                Iterator<AutofitTextView> iterator1 = list.iterator();
                while (iterator1.hasNext()) {
                    AutofitTextView af = iterator1.next();
                    af.setTextColor(Color.parseColor("#FB4747"));
                }
            }
        }
    }
}
