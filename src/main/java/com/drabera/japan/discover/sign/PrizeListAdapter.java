/*
 * Lists the user's prizes and opens a prize's detail on tap. Each row shows the title, the end
 * time after a fixed label, and a state label whose text and color both come from the state code.
 * The tap puts the bid into the Intent for PrizeDetailActivity.
 */
package com.drabera.japan.discover.sign;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.discover.PrizeItemBean;

/**
 * The user's prizes with their end date and whether they can still be used; tapping one opens its
 * detail with its "bid".
 */
public class PrizeListAdapter extends EasyAdapter<PrizeItemBean> {
    public PrizeListAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<PrizeItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<PrizeItemBean> {
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.dateText)
        TextView dateText;
        @BindView(R.id.stateText)
        TextView stateText;

        private ViewHolder(ViewGroup parent) {
            super(PrizeListAdapter.this, parent, R.layout.prize_list_item_layout);
        }

        @Override
        public void setData(PrizeItemBean data) {
            super.setData(data);
            titleText.setText(data.getTitle());
            // end_time is text and is appended as sent, with no date formatting.
            dateText.setText("有效期至" + data.getEnd_time());
            // State 1 can be used; 0 has expired.
            stateText.setText(data.getState() == 1 ? "可使用" : "已过期");
            // Uses the same test as the label above, so the color always matches it: any state
            // other than 1, not just 0, shows gray as expired.
            stateText.setTextColor(Color.parseColor(data.getState() == 1 ? "#FB7C76" : "#999999"));
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            // The listener reads data at click time, so a reused row opens the prize it shows now.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(page.activity(), PrizeDetailActivity.class);
                    intent.putExtra("bid", data.getBid());
                    page.startActivity(intent);
                }
            });
        }
    }
}
