/*
 * Shows course items as a horizontal RecyclerView strip. Each item loads its cover image with
 * rounded corners, and tapping an item opens the course detail screen with the course id as a
 * string extra. Spacer views appear only at the two ends of the strip.
 */
package com.drabera.japan.discover;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseRVAdapter;
import com.drabera.japan.base.page.BaseRvViewHolder;
import com.drabera.japan.discover.curriculum.CurriculumDetailActivity;
import com.drabera.japan.http.entity.discover.CourseItem;
import com.lib.image.loader.glide.GlideImageLoader;

public class HeaderRecyclerListAdapter extends BaseRVAdapter<CourseItem> {
    public HeaderRecyclerListAdapter(Page page) {
        super(page);
    }

    @Override
    public BaseRvViewHolder<CourseItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CsItemHolder(parent);
    }

    class CsItemHolder extends BaseRVAdapter<CourseItem>.EasySimpleViewHolder {
        @BindView(R.id.studyImage)
        ImageView studyImage;
        @BindView(R.id.leftView)
        View leftView;
        @BindView(R.id.rightView)
        View rightView;

        public CsItemHolder(ViewGroup parent) {
            super(parent, R.layout.fragment_discover_header_study_item_layout);
        }

        @Override
        public void setData(CourseItem data) {
            super.setData(data);
            GlideImageLoader.loadImageCustomCorner(page, data.getCover_img_src(), studyImage, 15);
            // Both spacers are hidden first because holders are reused, and a recycled view would
            // otherwise keep a spacer from its old position. Position 0 shows the left spacer and
            // the last position shows the right one. With a single item only the left spacer
            // shows, because the else-if is skipped.
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            if (position == 0) {
                leftView.setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1) {
                rightView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(page.activity(), CurriculumDetailActivity.class);
                    // The id is sent as a String under "cid", so the receiving screen has to read
                    // it as a string.
                    intent.putExtra("cid",String.valueOf(data.getId()));
                    page.startActivity(intent);
                }
            });
        }
    }
}
