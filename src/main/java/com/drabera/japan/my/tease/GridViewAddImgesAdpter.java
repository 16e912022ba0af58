/*
 * Drives a GridView through EasyAdapter with two view types. Positions below the image count use
 * the base holder path, and the one extra position after them inflates an add cell directly.
 * getCount adds that extra cell only while fewer than MAX_IMAGES images are held. Add, enlarge and
 * delete taps all go to one OnItemImageListener.
 */
package com.drabera.japan.my.tease;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.param.my.ImageItemBean;

/**
 * Grid of the picked feedback images, each with a delete mark, followed by an add cell while
 * fewer than four are picked.
 */
public class GridViewAddImgesAdpter extends EasyAdapter<ImageItemBean> {
    /**
     * Caps the grid; at this count getCount returns just the images, with no add cell.
     */
    private static final int MAX_IMAGES = 4;
    private OnItemImageListener onItemImageListener;

    public GridViewAddImgesAdpter(Page page) {
        super(page);
    }

    public void setOnItemImageListener(OnItemImageListener onItemImageListener) {
        this.onItemImageListener = onItemImageListener;
    }

    @Override
    public int getCount() {
        // For example, 2 images give 3 cells with the add cell at position 2, while 4 images give
        // 4 cells and no add cell.
        return datas.size() < MAX_IMAGES ? datas.size() + 1 : datas.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the GridView recycle add cells and image cells separately, so the
        // convertView passed to getView matches the requested type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the trailing add cell, whose position equals datas.size().
        return position < datas.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return super.getView(position, convertView, parent);
        }
        // The listener is set only when inflating, because a recycled add cell already carries it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tease_add_img_item_layout, parent, false);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemImageListener must be set before the grid is shown, since these
                    // handlers call it without a null check.
                    onItemImageListener.onAddImg();
                }
            });
        }
        return convertView;
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<ImageItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<ImageItemBean> {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.deleteImg)
        View deleteImg;

        private ViewHolder(ViewGroup parent) {
            super(GridViewAddImgesAdpter.this, parent, R.layout.tease_img_item_layout);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemImageListener.onShowBigImg(data);
                }
            });
            // Deleting when four images are held drops the count below MAX_IMAGES, so getCount
            // brings the add cell back.
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen drops the Base64 of the same index.
                    remove(position);
                    onItemImageListener.onDelete(position);
                }
            });
        }

        @Override
        public void setData(ImageItemBean data) {
            super.setData(data);
            // Loads from the local file with Glide, tied to the page's context.
            Glide.with(page.context()).load(data.getFile()).into(image);
        }
    }
}
