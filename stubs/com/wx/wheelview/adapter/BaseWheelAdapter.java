// Stand-in for WheelView's BaseWheelAdapter (com.wx.wheelview.adapter), not served.
// Own code written from the app's calls: a BaseAdapter over mList whose rows come from bindView.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a WheelView: subclasses make the row views from {@link #mList}.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();

    /** Sets the rows' data (called by WheelView.setWheelData). */
    public final void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
