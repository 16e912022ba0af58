/*
 * Lists LevelItemBean items, one row per item showing kana, the Japanese word, and the part of
 * speech followed by the Chinese explanation. EasyAdapter drives the rows. createViewHolder builds
 * a ViewHolder on select_level_item_layout, and setData fills its views.
 */
package com.drabera.japan.dialog;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.LevelItemBean;

public class ShowLevelDialogAdapter extends EasyAdapter<LevelItemBean> {
    public ShowLevelDialogAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<LevelItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<LevelItemBean> {

        @BindView(R.id.kana)
        TextView kana;
        @BindView(R.id.word)
        TextView word;
        @BindView(R.id.pos)
        TextView pos;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        private ViewHolder(ViewGroup parent) {
            super(ShowLevelDialogAdapter.this, parent, R.layout.select_level_item_layout);
        }

        @Override
        public void setData(LevelItemBean data) {
            // Runs the base holder's setData first. The position read below is a field of that
            // base holder.
            super.setData(data);
            // Alternates row backgrounds. Even positions get the first color and odd ones get
            // white, so positions 0 and 2 share a color.
            rootLayout.setBackgroundColor(Color.parseColor(position % 2== 0 ? "#F3F3F3" : "#ffffff"));
            kana.setText(data.getKana());
            word.setText(data.getJa_word());
            // Wraps the part of speech in brackets ahead of the explanation. For example, pos "n"
            // and explanation "x" give 〔n〕x.
            pos.setText("〔" +data.getPos() + "〕" +data.getCn_explanation() );
        }
    }
}
