/*
 * Shows word search results, filling the Japanese word, the kana and the Chinese explanation from
 * each bean. A tap passes the bean and its position to selectEvent, and this adapter opens nothing
 * on its own.
 */
package com.drabera.japan.my.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.SearchWordResultResponseBean;

/**
 * Rows of the fuzzy search: the word, its kana and meaning; a tap opens its entry.
 */
public class SearchResultListViewAdapter extends EasyAdapter<SearchWordResultResponseBean> {

    public SearchResultListViewAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<SearchWordResultResponseBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<SearchWordResultResponseBean> {
        @BindView(R.id.wordText)
        TextView wordText;
        @BindView(R.id.kanaText)
        TextView kanaText;
        @BindView(R.id.explainText)
        TextView explainText;

        private ViewHolder(ViewGroup parent) {
            super(SearchResultListViewAdapter.this, parent, R.layout.search_result_item_layout);
        }

        /**
         * All three texts are set on every bind, so a recycled row never keeps fields from a
         * previous word.
         */
        @Override
        public void setData(SearchWordResultResponseBean data) {
            super.setData(data);
            wordText.setText(data.getJa_word());
            kanaText.setText(data.getKana());
            explainText.setText(data.getCn_explanation());
        }

        /**
         * super runs first so whatever the base sets up still runs before the row click is added.
         */
        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is ignored while no selectEvent is set; data and position are read
                    // when the tap happens, not when the listener was attached.
                    if (selectEvent != null) {
                        selectEvent.selected(data, position);
                    }
                }
            });
        }
    }
}
