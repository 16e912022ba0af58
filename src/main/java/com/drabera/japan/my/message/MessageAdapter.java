/*
 * Binds message beans to rows through EasyAdapter. Each holder inflates its layout and, at
 * creation, sets one click listener that reads the bean bound at tap time. setData fills in the
 * title and a formatted creation time.
 */
package com.drabera.japan.my.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.MessageItemBean;
import com.drabera.japan.util.DateFormatUtils;

/**
 * Rows of the system messages: title and date. A tap opens the message with the "mid" extra.
 */
public class MessageAdapter extends EasyAdapter<MessageItemBean> {

    public MessageAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<MessageItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<MessageItemBean> {
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.dateText)
        TextView dateText;

        private ViewHolder(ViewGroup parent) {
            super(MessageAdapter.this, parent, R.layout.message_item_layout);
            getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(page.activity(), MessageDetailActivity.class);
                    // The id travels under the plain string key "mid", and a change here must be
                    // mirrored where the detail screen reads it.
                    intent.putExtra("mid", data.getId());
                    page.startActivity(intent);
                }
            });
        }

        @Override
        public void setData(MessageItemBean data) {
            super.setData(data);
            titleText.setText(data.getTitle());
            // The stored time is treated as seconds and scaled by 1000. The long literal keeps the
            // product in long arithmetic, so 1500000000 becomes 1500000000000 without int
            // overflow.
            dateText.setText(DateFormatUtils.long2Str(data.getCreate_time() * 1000L, true));
        }
    }
}
