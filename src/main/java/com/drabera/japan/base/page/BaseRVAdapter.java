package com.drabera.japan.base.page;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.framework.page.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. refresh shows the given list itself, so a caller that
 * reorders that list and notifies the move sees its order kept.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseRvViewHolder<T>> {
    protected Page page;
    protected List<T> datas = new ArrayList<>();

    public BaseRVAdapter(Page page) {
        this.page = page;
    }

    /** Shows the given list (none when null). */
    public void refresh(List<T> list) {
        datas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder<T> holder, int position) {
        holder.position = position;
        holder.setData(datas.get(position));
    }

    /** A row inflated from a layout into the list, on this adapter's page. */
    public class EasySimpleViewHolder extends BaseRvViewHolder<T> {
        public EasySimpleViewHolder(ViewGroup parent, int layoutId) {
            super(BaseRVAdapter.this.page, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
    }
}
