/*
 * Shows each news label as a colored chip and lets a tap toggle its is_like flag. The click
 * listener flips the flag on the bean and calls setData again, so only that chip repaints.
 */
package com.drabera.japan.discover.news;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseRVAdapter;
import com.drabera.japan.base.page.BaseRvViewHolder;
import com.drabera.japan.http.entity.discover.NewClassItemResponseBean;

/**
 * News labels in a grid. A tap chooses or drops a label (is_like); a chosen one is highlighted.
 */
public class LableAdapter extends BaseRVAdapter<NewClassItemResponseBean> {
    public LableAdapter(Page page) {
        super(page);
    }

    @Override
    public BaseRvViewHolder<NewClassItemResponseBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LableHolder(parent);
    }

    class LableHolder extends BaseRVAdapter<NewClassItemResponseBean>.EasySimpleViewHolder {
        @BindView(R.id.lableText)
        TextView lableText;

        LableHolder(ViewGroup parent) {
            super(parent, R.layout.news_lable_item_layout);
        }

        @Override
        public void setData(NewClassItemResponseBean data) {
            super.setData(data);
            lableText.setText(data.getTitle());
            // A chosen label has a pink background with white text; an unchosen one has light gray
            // with gray text.
            lableText.setBackgroundColor(Color.parseColor(data.isIs_like() ? "#FB7C76" : "#F5F5F5"));
            lableText.setTextColor(Color.parseColor(data.isIs_like() ? "#FFFFFF" : "#999999"));
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            lableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag changes on the bean object itself, so any list holding that object
                    // sees the new choice without a callback; the adapter is not notified.
                    data.setIs_like(!data.isIs_like());
                    setData(data);
                }
            });
        }
    }
}
