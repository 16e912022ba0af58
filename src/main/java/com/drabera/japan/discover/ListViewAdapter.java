/*
 * Adapts news items for the discover ListView. Each row loads a rounded cover image and fills its
 * title, description, creation time and view count through setTextView. Tapping a row opens the
 * news detail screen with the item id. Rows get their data through setData, and the click listener
 * reads the data stored there.
 */
package com.drabera.japan.discover;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.discover.news.NewsDetailActivity;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.util.DateFormatUtils;
import com.lib.image.loader.glide.GlideImageLoader;

public class ListViewAdapter extends EasyAdapter<NewsDataItem> {
    public ListViewAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<NewsDataItem> createViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<NewsDataItem> {
        @BindView(R.id.newIconImg)
        ImageView newIconImg;
        @BindView(R.id.newTitle)
        TextView newTitle;
        @BindView(R.id.newContent)
        TextView newContent;
        @BindView(R.id.newDate)
        TextView newDate;
        @BindView(R.id.lookNum)
        TextView lookNum;

        private ViewHolder(ViewGroup parent) {
            super(ListViewAdapter.this, parent, R.layout.fragment_discover_new_item_layout);
        }

        @Override
        public void setData(NewsDataItem data) {
            super.setData(data);
            GlideImageLoader.loadImageCustomCorner(page, data.getCover_img_src(), newIconImg, 15);

            setTextView(newTitle, data.getTitle());
            setTextView(newContent, data.getDesc());
            // create_time is in seconds and is multiplied by 1000L to give milliseconds. The long
            // literal keeps the product out of int range: for example, 1,600,000,000 seconds
            // becomes 1,600,000,000,000 ms instead of overflowing. The pattern prints year, month,
            // day, hour and minute with Japanese unit characters.
            setTextView(newDate, DateFormatUtils.long2StrFormat(data.getCreate_time() * 1000L, "yyyy年MM月dd日HH時mm分"));
            setTextView(lookNum, data.getLook_count());
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(page.activity(), NewsDetailActivity.class);
                    // The id goes under "NEWS_DETAIL_ID_KEY" in whatever type getId returns, so
                    // the detail screen must read it with the same type.
                    intent.putExtra("NEWS_DETAIL_ID_KEY", data.getId());
                    page.startActivity(intent);
                }
            });
        }
    }

    /**
     * Text that is not blank according to StringUtil.isBlank is parsed as HTML, so tags become
     * styling and entities are decoded. Blank text sets an empty string, which clears any text a
     * reused row kept from its previous item.
     */
    public void setTextView(TextView textView, String string) {
        if (!StringUtil.isBlank(string)) {
            textView.setText(Html.fromHtml(string));
        } else {
            textView.setText("");
        }
    }
}
