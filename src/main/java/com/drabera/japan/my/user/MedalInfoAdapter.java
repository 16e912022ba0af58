/*
 * Adapter for the medal grid. Each MedalListBean becomes one medal_info_item_layout cell showing
 * the medal's name, reached flag and image.
 */
package com.drabera.japan.my.user;

import android.view.ViewGroup;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.MedalListBean;
import com.drabera.japan.ui.MedalItemView;
import com.lib.image.loader.glide.GlideImageLoader;

public class MedalInfoAdapter extends EasyAdapter<MedalListBean> {

    public MedalInfoAdapter(Page iPage) {
        super(iPage);
    }

    /**
     * One holder type serves every cell, so viewType is not used.
     */
    protected EasyViewHolder.AdapterViewHolder<MedalListBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    class ViewHolder extends EasyViewHolder.AdapterViewHolder<MedalListBean> {


        @BindView(R.id.medal)
        MedalItemView medal;

        private ViewHolder(ViewGroup parent) {
            super(MedalInfoAdapter.this, parent, R.layout.medal_info_item_layout);
        }

        @Override
        public void setData(MedalListBean medalListBean) {
            super.setData(medalListBean);

            // The name and the is_reach value go to MedalItemView together in one call.
            medal.setText(medalListBean.getName(), medalListBean.getIs_reach());
            // The image loads with rounded corners into the item view's own ImageView, using the
            // adapter's page as Glide's context.
            GlideImageLoader.loadImageCorner(page, medalListBean.getImg(), medal.getImage());
        }
    }
}
