/*
 * Shows plain strings as history rows and starts nothing itself. Each tap hands the string and its
 * position to the adapter's selectEvent, which leaves the action to whoever registered it.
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

/**
 * Rows of the search history, newest first; a tap looks the word up again.
 */
public class SearchHistoryListViewAdapter extends EasyAdapter<String> {

    public SearchHistoryListViewAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<String> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<String> {
        @BindView(R.id.historyText)
        TextView historyText;

        private ViewHolder(ViewGroup parent) {
            super(SearchHistoryListViewAdapter.this, parent, R.layout.search_history_item_layout);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            historyText.setText(data);
        }

        /**
         * The listener is attached here rather than in the constructor, and super runs first so
         * the base setup is kept. data and position are read at tap time, so a recycled row
         * reports what it currently shows.
         */
        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When no selectEvent is registered, the tap does nothing.
                    if (selectEvent != null) {
                        selectEvent.selected(data, position);
                    }
                }
            });
        }
    }
}
