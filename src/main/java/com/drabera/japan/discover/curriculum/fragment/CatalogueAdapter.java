package com.drabera.japan.discover.curriculum.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.discover.CatalogueInfoBean;

import java.util.Locale;

/**
 * Lessons of a course: title, length and whether it can be previewed; the lesson in the player is
 * highlighted. Tapping a row reports it to the select event.
 */
public class CatalogueAdapter extends EasyAdapter<CatalogueInfoBean> {
    /** Position of the lesson in the player; the first one is prepared when the course opens. */
    private int playing = 0;

    public CatalogueAdapter(Page page) {
        super(page);
    }

    /** Highlights the lesson at pos as the one in the player. */
    public void refresh(int pos) {
        playing = pos;
        notifyDataSetChanged();
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<CatalogueInfoBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<CatalogueInfoBean> {
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.durationText)
        TextView durationText;
        @BindView(R.id.previewText)
        TextView previewText;

        private ViewHolder(ViewGroup parent) {
            super(CatalogueAdapter.this, parent, R.layout.curriculum_catalogue_item_layout);
        }

        @Override
        public void setData(CatalogueInfoBean data) {
            super.setData(data);
            titleText.setText(data.getTitle());
            titleText.setTextColor(Color.parseColor(position == playing ? "#FB7C76" : "#333333"));
            durationText.setText(String.format(Locale.US, "%02d:%02d", data.getDuration() / 60, data.getDuration() % 60));
            previewText.setText(data.getIs_preview() == 1 ? "试看" : "咨询");
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectEvent != null) {
                        selectEvent.selected(data, position);
                    }
                }
            });
        }
    }
}
