/*
 * Renders each SortItemInfoBean of a ranking list as one row. EasyAdapter gets a holder per row
 * from createViewHolder. The holder inflates the row layout, and its annotated fields are filled
 * by the generated binding. setData then fills the views from the bean and picks the rank styling
 * from the row's position, not from any field of the bean.
 */
package com.drabera.japan.word;

import android.graphics.Color;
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
import com.drabera.japan.http.entity.my.SortItemInfoBean;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.util.Utils;

public class WordSortAdapter extends EasyAdapter<SortItemInfoBean> {

    public WordSortAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<SortItemInfoBean> createViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; viewType is not read.
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<SortItemInfoBean> {

        @BindView(R.id.sortText)
        TextView sortText;
        @BindView(R.id.photoImg)
        NiceImageView photoImg;
        @BindView(R.id.nickText)
        TextView nickText;
        @BindView(R.id.levelText)
        TextView levelText;
        @BindView(R.id.tipIcon)
        ImageView tipIcon;

        private ViewHolder(ViewGroup parent) {
            // WordSortAdapter.this is passed as owner, which requires ViewHolder to be an inner,
            // non-static class with an enclosing adapter.
            super(WordSortAdapter.this, parent, R.layout.word_sort_list_item_layout);
        }

        @Override
        public void setData(SortItemInfoBean sortItemInfoBean) {
            // The base call runs first. position is not a bean value, so medals and colors follow
            // list order even if getRanking reports a different rank.
            super.setData(sortItemInfoBean);
            sortText.setText(sortItemInfoBean.getRanking());
            // Positions 0, 1 and 2 get a rank color and a medal icon; any other position gets the
            // layout's plain color and no icon, as a reused row may carry a medal.
            if (position == 0) {
                sortText.setTextColor(Color.parseColor("#E25321"));
                tipIcon.setImageResource(R.mipmap.word_sort_one_icon);
            }
            if (position == 1) {
                sortText.setTextColor(Color.parseColor("#F38F19"));
                tipIcon.setImageResource(R.mipmap.word_sort_two_icon);
            }
            if (position == 2) {
                sortText.setTextColor(Color.parseColor("#FBB724"));
                tipIcon.setImageResource(R.mipmap.word_sort_three_icon);
            }
            if (position > 2) {
                sortText.setTextColor(Color.parseColor("#999999"));
                tipIcon.setImageDrawable(null);
            }
            // A blank image source sets INVISIBLE, which keeps the avatar's layout space. The
            // image is loaded only for a non-blank source.
            photoImg.setVisibility(StringUtil.isBlank(sortItemInfoBean.getUser_img_src()) ? View.INVISIBLE : View.VISIBLE);
            if (!StringUtil.isBlank(sortItemInfoBean.getUser_img_src())) {
                Utils.loadCircleBitmap(sortItemInfoBean.getUser_img_src(), page.activity(), photoImg);
            }
            // The circle flag is applied on every bind, whether or not an image was loaded.
            photoImg.isCircle(true);
            nickText.setText(sortItemInfoBean.getNick_name());
            // The level count is shown with a fixed suffix appended, the same format the
            // fragment's header uses.
            levelText.setText(sortItemInfoBean.getTotal() + "关");
        }
    }
}
