/*
 * Feeds word books to a grid through EasyAdapter, with one ViewHolder per cell built from
 * add_word_back_item_layout. setData fills the title, the cover and the added label from the bean.
 * A click on the cell's root passes the bound bean and its position to the listener set with
 * setOnItemSelectEvent.
 */
package com.drabera.japan.my.learningtarget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.AddWordBookInfoBean;
import com.lib.image.loader.glide.GlideImageLoader;

public class AddWordBookAdapter extends EasyAdapter<AddWordBookInfoBean> {
    public AddWordBookAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<AddWordBookInfoBean> createViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<AddWordBookInfoBean> {

        @BindView(R.id.bookTitleText)
        TextView bookTitleText;
        @BindView(R.id.bookImg)
        ImageView bookImg;
        @BindView(R.id.addStatusText)
        TextView addStatusText;

        private ViewHolder(ViewGroup parent) {
            super(AddWordBookAdapter.this, parent, R.layout.add_word_back_item_layout);


        }

        @Override
        public void setData(AddWordBookInfoBean data) {
            super.setData(data);
            bookTitleText.setText(data.getTitle());
            // GONE rather than INVISIBLE, so a book that is not yet added takes no space for the
            // label.
            addStatusText.setVisibility(data.isIs_add() ? View.VISIBLE : View.GONE);
            GlideImageLoader.loadImageCorner(page, data.getCover_img_src(), bookImg);
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered, the tap is ignored.
                    if(selectEvent != null){
                        selectEvent.selected(data, position);
                    }
                }
            });
        }
    }
}
