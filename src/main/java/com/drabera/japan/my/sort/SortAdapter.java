/*
 * Turns SortItemInfoBean items into ranking rows inflated from sort_list_item_layout; SortFragment
 * feeds it the entries left after the top three. Each row shows the rank, the avatar when a URL is
 * present, the nickname, and the total with "关" appended.
 */
package com.drabera.japan.my.sort;

import android.view.View;
import android.view.ViewGroup;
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

public class SortAdapter extends EasyAdapter<SortItemInfoBean> {

    public SortAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<SortItemInfoBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Its four view fields are filled by SortAdapter$ViewHolder_ViewBinding when the row is
     * inflated.
     */
    class ViewHolder extends EasyViewHolder.AdapterViewHolder<SortItemInfoBean> {
        @BindView(R.id.sortText)
        TextView sortText;
        @BindView(R.id.photoImg)
        NiceImageView photoImg;
        @BindView(R.id.nickText)
        TextView nickText;
        @BindView(R.id.levelText)
        TextView levelText;

        private ViewHolder(ViewGroup parent) {
            super(parent, R.layout.sort_list_item_layout);
        }

        @Override
        public void setData(SortItemInfoBean data) {
            super.setData(data);
            sortText.setText(data.getRanking());
            // Visibility is set on every bind, so a reused row that had an avatar is hidden again
            // for a blank URL; INVISIBLE keeps the space so the columns stay aligned.
            photoImg.setVisibility(StringUtil.isBlank(data.getUser_img_src()) ? View.INVISIBLE : View.VISIBLE);
            if (!StringUtil.isBlank(data.getUser_img_src())) {
                // Loaded with the hosting page's activity as context.
                Utils.loadCircleBitmap2(data.getUser_img_src(), page.activity(), photoImg);
            }
            photoImg.isCircle(true);
            nickText.setText(data.getNick_name());
            // The total is concatenated with the suffix, so 12 becomes "12关".
            levelText.setText(data.getTotal() + "关");
        }
    }
}
