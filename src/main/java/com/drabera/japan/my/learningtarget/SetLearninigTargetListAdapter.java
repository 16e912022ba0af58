/*
 * Backs a RecyclerView with its own list of books and forwards taps and long presses to one
 * listener by adapter position. refresh and remove change the list and then call
 * notifyDataSetChanged, so every row is rebound. getDatas hands out the live list, so any change
 * made through it needs a notify as well.
 */
package com.drabera.japan.my.learningtarget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.http.entity.word.WordBookInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The books of the learning target, three to a page; a tap selects a book, a long press asks to
 * delete it (OnClickItemListener).
 */
public class SetLearninigTargetListAdapter extends RecyclerView.Adapter<SetLearninigTargetListAdapter.ViewHolder> {
    private final Page page;
    /**
     * Final and owned by this adapter; getDatas returns it directly, so a caller that changes it
     * must notify the adapter itself.
     */
    private final List<WordBookInfoBean> datas = new ArrayList<>();
    /**
     * May stay null; both handlers check it before calling.
     */
    private OnClickItemListener onClickItemListener;

    public SetLearninigTargetListAdapter(Page page) {
        this.page = page;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /** Replaces the books with a copy of the list. */
    public void refresh(List<WordBookInfoBean> list) {
        // The clear comes before addAll, so passing the list returned by getDatas empties it first
        // and leaves zero books. A null list throws on addAll after the clear, leaving the adapter
        // empty.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0 to size minus 1, or List.remove throws IndexOutOfBoundsException;
     * every row is then rebound.
     */
    public void remove(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    public List<WordBookInfoBean> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(page.context()).inflate(R.layout.set_learning_target_item_layout, parent, false));
    }

    /**
     * Listeners are set on each bind and call getAdapterPosition at event time rather than using
     * the bound position, so rows shifted by remove report their current index. While a layout is
     * pending that value can be RecyclerView.NO_POSITION, and it is passed on unchanged.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bookTitleText.setText(datas.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView bookTitleText;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            bookTitleText = (TextView) itemView.findViewById(R.id.bookTitleText);
        }
    }
}
