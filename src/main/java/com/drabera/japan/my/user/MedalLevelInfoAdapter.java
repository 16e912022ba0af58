/*
 * Adapter for the medal list. Each MedalListBean becomes one medal_level_item_layout row giving
 * that medal's word count, level and name.
 */
package com.drabera.japan.my.user;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.MedalListBean;

public class MedalLevelInfoAdapter extends EasyAdapter<MedalListBean> {

    public MedalLevelInfoAdapter(Page iPage) {
        super(iPage);
    }

    protected EasyViewHolder.AdapterViewHolder<MedalListBean> createViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves every row, so viewType is not used.
        return new ViewHolder(parent);
    }


    class ViewHolder extends EasyViewHolder.AdapterViewHolder<MedalListBean> {


        @BindView(R.id.numText)
        TextView numText;
        @BindView(R.id.levelText)
        TextView levelText;
        @BindView(R.id.nameText)
        TextView nameText;

        private ViewHolder(ViewGroup parent) {
            super(MedalLevelInfoAdapter.this, parent, R.layout.medal_level_item_layout);
        }

        @Override
        public void setData(MedalListBean medalListBean) {
            super.setData(medalListBean);
            // The counter "个" is appended to the number, so a word_count of 500 shows as "500个".
            numText.setText(medalListBean.getWord_count() + "个");
            // In the same way, a level of 3 shows as "3关".
            levelText.setText(medalListBean.getLevel() + "关");
            nameText.setText(medalListBean.getName());
        }
    }
}
