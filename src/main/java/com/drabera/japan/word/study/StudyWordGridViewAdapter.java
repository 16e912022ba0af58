package com.drabera.japan.word.study;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.word.WordStudyItemWordBean;

import java.util.HashSet;
import java.util.Set;

/**
 * The tiles of the spell-the-word quiz. A tapped tile goes into the answer and is hidden until
 * removeWord gives it back; no tile is taken once the answer's wordSize slots are full.
 */
public class StudyWordGridViewAdapter extends EasyAdapter<WordStudyItemWordBean> {
    private int wordSize;
    /** Keys (position + title) of the tiles in the answer. */
    private final Set<String> usedKeys = new HashSet<>();

    public StudyWordGridViewAdapter(Page page) {
        super(page);
    }

    /**
     * Sets the number of answer slots; the answer starts empty.
     */
    public void setWordSize(int wordSize) {
        this.wordSize = wordSize;
        usedKeys.clear();
        notifyDataSetChanged();
    }

    /**
     * Gives back the tile of the key set when it was taken.
     */
    public void removeWord(String key) {
        usedKeys.remove(key);
        notifyDataSetChanged();
    }

    /**
     * True when every answer slot holds a tile.
     */
    public boolean isFinsh() {
        return usedKeys.size() == wordSize;
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<WordStudyItemWordBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<WordStudyItemWordBean> {
        @BindView(R.id.text)
        TextView text;

        private ViewHolder(ViewGroup parent) {
            super(StudyWordGridViewAdapter.this, parent, R.layout.study_word_grid_item_layout);
        }

        @Override
        public void setData(WordStudyItemWordBean data) {
            super.setData(data);
            text.setText(data.getTitle());
            text.setVisibility(usedKeys.contains(position + data.getTitle()) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String key = position + data.getTitle();
                    if (usedKeys.contains(key) || isFinsh()) {
                        return;
                    }
                    usedKeys.add(key);
                    notifyDataSetChanged();
                    if (selectEvent != null) {
                        selectEvent.selected(data, position);
                    }
                }
            });
        }
    }
}
