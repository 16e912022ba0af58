package com.drabera.japan.base.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.framework.page.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for ListView and GridView: one row holder per view, made by createViewHolder
 * and kept in the view's tag, bound to datas.get(position) in getView.
 */
public abstract class EasyAdapter<T> extends BaseAdapter {
    protected Page page;
    protected List<T> datas = new ArrayList<>();
    protected OnItemSelectEvent<T> selectEvent;

    public EasyAdapter(Page page) {
        this.page = page;
    }

    protected abstract EasyViewHolder.AdapterViewHolder<T> createViewHolder(ViewGroup parent, int viewType);

    /** Replaces the rows with the given list (none when null). */
    public void refresh(List<T> list) {
        datas.clear();
        append(list);
    }

    /** Adds the given rows after the present ones. */
    public void append(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemSelectEvent(OnItemSelectEvent<T> selectEvent) {
        this.selectEvent = selectEvent;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyViewHolder.AdapterViewHolder<T> holder;
        if (convertView == null) {
            holder = createViewHolder(parent, getItemViewType(position));
            if (holder.page == null) {
                holder.page = page;
            }
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (EasyViewHolder.AdapterViewHolder<T>) convertView.getTag();
        }
        holder.position = position;
        holder.setData(datas.get(position));
        return convertView;
    }

    /** Told which item was chosen and at which position; the adapters call it from their rows. */
    public interface OnItemSelectEvent<T> {
        void selected(T data, int position);
    }
}
