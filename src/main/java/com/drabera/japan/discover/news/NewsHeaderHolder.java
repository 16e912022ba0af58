/*
 * Binds one news item into the header view above the news list, and opens its detail screen when
 * the header is tapped. The root is inflated from news_header_layout with no parent and handed to
 * EasyViewHolder. setData calls super.setData first and then fills the image, title, date and view
 * count. The click listener reads the item's id from the inherited data field.
 */
package com.drabera.japan.discover.news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.util.DateFormatUtils;
import com.lib.image.loader.glide.GlideImageLoader;

public class NewsHeaderHolder extends EasyViewHolder<View, NewsDataItem> {

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.newDate)
    TextView newDate;
    @BindView(R.id.lookNum)
    TextView lookNum;
    @BindView(R.id.headerImg)
    NiceImageView headerImg;

    public NewsHeaderHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.news_header_layout, null));
    }

    @Override
    public void setData(NewsDataItem data) {
        super.setData(data);
        GlideImageLoader.loadImageCorner(page, data.getCover_img_src(), headerImg, 0);
        titleText.setText(data.getTitle());
        // create_time is taken as seconds and turned into milliseconds. The 1000L keeps the
        // product in long arithmetic even if create_time is an int.
        newDate.setText(DateFormatUtils.long2StrFormat(data.getCreate_time() * 1000L, "yyyy年MM月dd日HH時mm分"));
        lookNum.setText(data.getLook_count());
    }

    @Override
    protected void initLisenter() {
        super.initLisenter();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(page.activity(), NewsDetailActivity.class);
                // The detail screen receives the item id under the "NEWS_DETAIL_ID_KEY" extra.
                intent.putExtra("NEWS_DETAIL_ID_KEY", data.getId());
                page.startActivity(intent);
            }
        });
    }

}
