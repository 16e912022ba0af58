/*
 * Builds the home game grid. Each holder shows a game's title and rounded image, and a tap opens
 * the game's link in WebViewActivity with a full-screen flag.
 */
package com.drabera.japan.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.entity.home.HomeGameItemBean;
import com.framework.page.Page;
import com.lib.image.loader.glide.GlideImageLoader;

import butterknife.BindView;

/**
 * 首页游戏格子：每个游戏一格，点开全屏网页游戏
 */
public class HomeAdapter extends EasyAdapter<HomeGameItemBean> {

    public HomeAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<HomeGameItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<HomeGameItemBean> {

        @BindView(R.id.gameImg)
        ImageView gameImg;
        @BindView(R.id.gameTitle)
        TextView gameTitle;

        private ViewHolder(ViewGroup parent) {
            super(HomeAdapter.this, parent, R.layout.home_game_item_layout);
        }

        @Override
        protected void initLisenter() {
            // data is read when the tile is tapped, so after reuse the tile opens the game it
            // currently shows.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(page.activity(), WebViewActivity.class);
                    // The extras are keyed "url" and "full_screen". The flag is put as the int 1,
                    // so the receiver must read it as an int.
                    intent.putExtra("url", data.getLink());
                    intent.putExtra("full_screen", 1);
                    page.startActivity(intent);
                }
            });
        }

        @Override
        public void setData(HomeGameItemBean bean) {
            super.setData(bean);
            gameTitle.setText(bean.getTitle());
            // loadImageCorner gives the same rounded style as comment avatars, while course covers
            // use a custom radius of 15.
            GlideImageLoader.loadImageCorner(page, bean.getImg(), gameImg);
        }
    }
}
