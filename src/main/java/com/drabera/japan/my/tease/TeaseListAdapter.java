/*
 * Binds feedback beans to rows through EasyAdapter. The holder's constructor sets one click
 * listener that reads the currently bound bean at tap time, and setData writes the text and a
 * formatted creation time on each bind.
 */
package com.drabera.japan.my.tease;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.TeaseItemBean;
import com.drabera.japan.util.DateFormatUtils;

/**
 * Rows of the user's past feedback: its text and date. A tap opens its detail with the "tid"
 * extra.
 */
public class TeaseListAdapter extends EasyAdapter<TeaseItemBean> {

    public TeaseListAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<TeaseItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<TeaseItemBean> {
        @BindView(R.id.contentText)
        TextView contentText;
        @BindView(R.id.dateText)
        TextView dateText;

        private ViewHolder(ViewGroup parent) {
            super(TeaseListAdapter.this, parent, R.layout.tease_list_item_layout);
            getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(page.activity(), TeaseDetailActivity.class);
                    // The id goes under the literal key "tid", and the detail screen must read the
                    // same key.
                    intent.putExtra("tid", data.getId());
                    page.startActivity(intent);
                }
            });
        }

        @Override
        public void setData(TeaseItemBean data) {
            super.setData(data);
            contentText.setText(data.getUser_suggest());
            // Uses the same seconds-to-milliseconds scaling as the message rows: 1600000000
            // becomes 1600000000000, computed in long arithmetic because of 1000L.
            dateText.setText(DateFormatUtils.long2Str(data.getCreate_time() * 1000L, true));
        }
    }
}
