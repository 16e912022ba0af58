/*
 * Binds course beans to list rows and opens the course detail when a row is tapped. EasyAdapter
 * asks createViewHolder for each new row. setData fills the holder's views from the current bean,
 * and initLisenter wires the tap, which reads the holder's data field when clicked.
 */
package com.drabera.japan.discover.curriculum;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.discover.CurriculumInfoBean;
import com.lib.image.loader.glide.GlideImageLoader;

/**
 * Course rows: cover, title, lessons, price (the discounted one with the original struck through)
 * and learners; tapping a row opens the course detail.
 */
public class ListViewAdapter extends EasyAdapter<CurriculumInfoBean> {
    public ListViewAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<CurriculumInfoBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<CurriculumInfoBean> {
        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.classHourText)
        TextView classHourText;
        @BindView(R.id.priceText)
        TextView priceText;
        @BindView(R.id.originalPriceText)
        TextView originalPriceText;
        @BindView(R.id.buyersText)
        TextView buyersText;

        private ViewHolder(ViewGroup parent) {
            super(ListViewAdapter.this, parent, R.layout.curriculum_list_item_layout);
            // setFlags replaces every paint flag with these two, so anti-aliasing stays on and the
            // strike-through is added. Setting it once here lasts for every bean the reused holder
            // later shows.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public void setData(CurriculumInfoBean data) {
            super.setData(data);
            GlideImageLoader.loadImageCustomCorner(page, data.getCover_img_src(), coverImg, 15);
            titleText.setText(data.getTitle());
            classHourText.setText(data.getClass_hour_num() + "课时");
            // Discounted courses (is_agio 1) show pri_price and the rest show price. For example,
            // is_agio 1, pri_price 49.00 and price 99.00 give ￥49.00 here and a struck ￥99.00
            // below.
            priceText.setText("￥" + (data.getIs_agio() == 1 ? data.getPri_price() : data.getPrice()));
            originalPriceText.setText("￥" + data.getPrice());
            // The original price is hidden unless the course is discounted, so a full-price row
            // shows one price only.
            originalPriceText.setVisibility(data.getIs_agio() == 1 ? View.VISIBLE : View.GONE);
            buyersText.setText(data.getBuyers_num() + "人已学习");
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            // data is read at click time, so a reused holder opens whichever course it shows now.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail reads the course id as a String under "cid".
                    Intent intent = new Intent(page.activity(), CurriculumDetailActivity.class);
                    intent.putExtra("cid", data.getId());
                    page.startActivity(intent);
                }
            });
        }
    }
}
