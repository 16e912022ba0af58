/*
 * Binds each recommendation bean to a grid cell through EasyAdapter. createViewHolder builds one
 * holder per cell, setData fills the title and icon, and the click listener set in the holder's
 * constructor reads the holder's data field at tap time. Because of that, a recycled cell opens
 * the entry it currently shows, not the one it was built for.
 */
package com.drabera.japan.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.base.web.MyWebView;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.entity.my.MyRecommendInfoBean;
import com.lib.image.loader.glide.GlideImageLoader;

/**
 * The study-tool grid of the My tab: icon and title; a tap opens the tool's link in the in-app
 * browser under its title.
 */
public class RecommendAdapter extends EasyAdapter<MyRecommendInfoBean> {

    public RecommendAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<MyRecommendInfoBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<MyRecommendInfoBean> {
        @BindView(R.id.iconImg)
        ImageView iconImg;
        @BindView(R.id.titleText)
        TextView titleText;

        private ViewHolder(ViewGroup parent) {
            super(RecommendAdapter.this, parent, R.layout.my_recommend_item_layout);
            // Attached once per holder rather than on each bind; the handler reads the inherited
            // data field when tapped, so no re-registration is needed on rebind.
            getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link and title come from the same bean, so the browser page is titled
                    // after the tapped tool.
                    Intent intent = new Intent(page.activity(), WebViewActivity.class);
                    intent.putExtra(MyWebView.EXTRA_URL, data.getLink());
                    intent.putExtra(MyWebView.EXTRA_TITLE, data.getTitle());
                    page.startActivity(intent);
                }
            });
        }

        @Override
        public void setData(MyRecommendInfoBean data) {
            // The base call comes first; the click handler reads the inherited data field, not
            // this parameter.
            super.setData(data);
            titleText.setText(data.getTitle());
            // The image is loaded on every bind, so a recycled cell gets the new icon instead of
            // keeping the old one.
            GlideImageLoader.loadImageView(page, data.getImg_src(), iconImg);
        }
    }
}
