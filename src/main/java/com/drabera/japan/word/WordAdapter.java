/*
 * Lists the user's word books, each row being a SwipeDeleteLayout. refresh takes the caller's list
 * as the adapter's data. Each holder's setData closes the row before showing the book title.
 * onViewClicked either opens the book's level map in a full-screen WebViewActivity or hands the
 * book id and row position to the listener set through setOnDelErrorWordListener.
 */
package com.drabera.japan.word;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.entity.word.WordBookInfoBean;
import com.drabera.japan.ui.delitem.SwipeDeleteLayout;
import com.drabera.japan.util.ServiceConfig;

/**
 * Rows of the user's word books. A tap opens the book's level map; a row swiped left shows its
 * delete button, which is reported to the OnDelErrorWordListener with the book id and row.
 */
public class WordAdapter extends EasyAdapter<WordBookInfoBean> {
    /**
     * May stay null; a tap on delete then does nothing.
     */
    private OnDelErrorWordListener onDelErrorWordListener;

    public WordAdapter(Page page) {
        super(page);
    }

    /**
     * Shows the given list itself, so the fragment's list and the rows stay one list.
     */
    @Override
    public void refresh(List<WordBookInfoBean> list) {
        // The old list is dropped rather than added to, and the whole list is redrawn.
        datas = list;
        notifyDataSetChanged();
    }

    public void setOnDelErrorWordListener(OnDelErrorWordListener onDelErrorWordListener) {
        this.onDelErrorWordListener = onDelErrorWordListener;
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<WordBookInfoBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<WordBookInfoBean> {
        @BindView(R.id.titleText)
        TextView titleText;

        private ViewHolder(ViewGroup parent) {
            super(WordAdapter.this, parent, R.layout.word_book_item_layout);
        }

        @Override
        public void setData(WordBookInfoBean data) {
            // The row is closed before the title is set because holders are reused: a row swiped
            // open for one book would otherwise show its delete button on another book.
            super.setData(data);
            ((SwipeDeleteLayout) root).close();
            titleText.setText(data.getTitle());
        }

        @OnClick({R.id.contentLayout, R.id.deleteBtn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.contentLayout:
                    // A tap on an open row only closes it, so tapping to dismiss the delete button
                    // does not also open the book.
                    if (((SwipeDeleteLayout) root).isOpen()) {
                        ((SwipeDeleteLayout) root).close();
                    } else {
                        Intent intent = new Intent(page.activity(), WebViewActivity.class);
                        // The query is "bid=" plus the book id, e.g. book 12 gives "bid=12"; how
                        // it joins the address is up to ServiceConfig.getUrl.
                        intent.putExtra("url", ServiceConfig.getUrl("https://study-server.example/v1/Studyplangame/wordLevel", "bid=" + data.getBookId()));
                        intent.putExtra("full_screen", 1);
                        intent.putExtra("reload", true);
                        page.startActivity(intent);
                    }
                    break;
                case R.id.deleteBtn:
                    if (onDelErrorWordListener != null) {
                        // position is the holder's current row, passed with the id so the listener
                        // can remove that row from the list it shares with the adapter.
                        onDelErrorWordListener.onDelete(data.getBookId(), position);
                    }
                    break;
            }
        }
    }
}
