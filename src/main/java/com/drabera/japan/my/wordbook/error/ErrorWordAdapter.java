/*
 * Backs a list whose rows are dates of wrong answers, each row holding a nested list of that
 * date's words run by an ErrorWordListAdapter. A delete raised inside any nested list is passed up
 * through this adapter's single listener, so the page needs only one listener for all rows.
 */
package com.drabera.japan.my.wordbook.error;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.ErrorWordItemBean;
import com.drabera.japan.ui.MyListView;

/**
 * One row per date of the wrong-answer book, listing that date's words with an
 * ErrorWordListAdapter whose deletes go on to this adapter's listener.
 */
public class ErrorWordAdapter extends EasyAdapter<ErrorWordItemBean> {
    /**
     * May stay null, in which case deletes from the nested lists are dropped.
     */
    private OnDelErrorWordListener onDelErrorWordListener;

    public ErrorWordAdapter(Page page) {
        super(page);
    }

    public void setOnDelErrorWordListener(OnDelErrorWordListener onDelErrorWordListener) {
        this.onDelErrorWordListener = onDelErrorWordListener;
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<ErrorWordItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<ErrorWordItemBean> {
        @BindView(R.id.dateText)
        TextView dateText;
        @BindView(R.id.listView)
        MyListView listView;
        /**
         * Created on the holder's first bind and kept for the holder's life, so a recycled row
         * reuses it instead of building a new one.
         */
        private ErrorWordListAdapter listAdapter;

        private ViewHolder(ViewGroup parent) {
            super(ErrorWordAdapter.this, parent, R.layout.error_word_item_layout);
        }

        @Override
        public void setData(ErrorWordItemBean data) {
            super.setData(data);
            if (listAdapter == null) {
                listAdapter = new ErrorWordListAdapter(page);
                listAdapter.setOnDelErrorWordListener(new OnDelErrorWordListener() {
                    @Override
                    public void onDelete(String s) {
                        // The field is read when the delete happens, not at bind time, so a
                        // listener set after rows were bound still receives the deletes.
                        if (onDelErrorWordListener != null) {
                            onDelErrorWordListener.onDelete(s);
                        }
                    }
                });
                listView.setAdapter(listAdapter);
            }
            dateText.setText(data.getDate());
            // Replaces the nested list's items with this date's words on every bind, including
            // rebinds of a recycled holder.
            listAdapter.refresh(data.getList());
        }
    }
}
