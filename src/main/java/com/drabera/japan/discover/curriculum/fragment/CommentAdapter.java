/*
 * Fills comment rows: each holder loads the avatar with rounded corners, sets the nick name and
 * text, and formats the time as year-month-day. The seconds are multiplied by 1000L, not 1000,
 * because an int such as 1,500,000,000 times 1000 would pass int's 2,147,483,647 limit.
 */
package com.drabera.japan.discover.curriculum.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.discover.CommentInfoBean;
import com.drabera.japan.util.DateFormatUtils;
import com.lib.image.loader.glide.GlideImageLoader;

/**
 * Learners' comments on a course: avatar, nick name, date and text.
 */
public class CommentAdapter extends EasyAdapter<CommentInfoBean> {
    public CommentAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<CommentInfoBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<CommentInfoBean> {
        @BindView(R.id.userImg)
        ImageView userImg;
        @BindView(R.id.nickText)
        TextView nickText;
        @BindView(R.id.dateText)
        TextView dateText;
        @BindView(R.id.contentText)
        TextView contentText;

        private ViewHolder(ViewGroup parent) {
            // The comment item layout must contain the four ids bound above.
            super(CommentAdapter.this, parent, R.layout.curriculum_comment_item_layout);
        }

        @Override
        public void setData(CommentInfoBean data) {
            super.setData(data);
            GlideImageLoader.loadImageCorner(page, data.getUser_img_src(), userImg);
            nickText.setText(data.getNick_name());
            // create_time is in seconds.
            dateText.setText(DateFormatUtils.long2StrFormat(data.getCreate_time() * 1000L, "yyyy-MM-dd"));
            contentText.setText(data.getContent());
        }
    }
}
