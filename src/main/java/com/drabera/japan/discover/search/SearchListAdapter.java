/*
 * Shows each popular search title as a tappable item and sends the tapped title to the search
 * screen. The constructor keeps the SearchActivity as well as passing it on as the page, so the
 * holder's click can call gotoSearch directly.
 */
package com.drabera.japan.discover.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseRVAdapter;
import com.drabera.japan.base.page.BaseRvViewHolder;
import com.drabera.japan.http.entity.discover.EveryOneSearchItemBean;

/**
 * Popular searches in one row; tapping one searches it.
 */
public class SearchListAdapter extends BaseRVAdapter<EveryOneSearchItemBean> {
    /**
     * Typed as SearchActivity rather than Page so that gotoSearch can be reached; this adapter
     * works only inside that screen.
     */
    private final SearchActivity searchActivity;

    public SearchListAdapter(SearchActivity page) {
        super(page);
        searchActivity = page;
    }

    @Override
    public BaseRvViewHolder<EveryOneSearchItemBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotHolder(parent);
    }

    class HotHolder extends BaseRVAdapter<EveryOneSearchItemBean>.EasySimpleViewHolder {
        @BindView(R.id.hotText)
        TextView hotText;

        HotHolder(ViewGroup parent) {
            super(parent, R.layout.search_hot_item_layout);
        }

        @Override
        public void setData(EveryOneSearchItemBean data) {
            super.setData(data);
            hotText.setText(data.getTitle());
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shown title is itself the query, so the displayed text and the searched
                    // text never differ.
                    searchActivity.gotoSearch(data.getTitle());
                }
            });
        }
    }
}
