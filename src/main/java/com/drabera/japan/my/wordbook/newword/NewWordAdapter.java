/*
 * Binds plain word strings to rows and reports a tap on a row, with its word and position, to the
 * adapter's selectEvent.
 */
package com.drabera.japan.my.wordbook.newword;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;

/**
 * Rows of the new-word book (the words); a tap asks for the word's explanation.
 */
public class NewWordAdapter extends EasyAdapter<String> {

    public NewWordAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<String> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<String> {
        @BindView(R.id.wordText)
        TextView wordText;

        private ViewHolder(ViewGroup parent) {
            super(NewWordAdapter.this, parent, R.layout.new_word_item_layout);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            wordText.setText(data);
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            // The whole row is the click target; data and position are the holder's current
            // binding, so a recycled row reports its latest word.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a selectEvent, taps on rows do nothing.
                    if (selectEvent != null) {
                        selectEvent.selected(data, position);
                    }
                }
            });
        }
    }
}
