package com.drabera.japan.base.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.framework.page.Page;

import butterknife.ButterKnife;

/**
 * Holds one view tree and the item shown in it. The views are bound inside this constructor,
 * then initView and initLisenter run, so subclasses may use them right after super(...).
 */
public abstract class EasyViewHolder<V extends View, T> {
    protected Page page;
    protected V root;
    protected T data;

    public EasyViewHolder(Page page, V root) {
        this.page = page;
        this.root = root;
        ButterKnife.bind(this, root);
        initView();
        initLisenter();
    }

    protected void initView() {
    }

    protected void initLisenter() {
    }

    public void setData(T data) {
        this.data = data;
    }

    public V getRoot() {
        return root;
    }

    /**
     * A row of an EasyAdapter: inflated from a layout into the list, told its position before
     * each setData.
     */
    public static class AdapterViewHolder<T> extends EasyViewHolder<View, T> {
        protected int position;

        public AdapterViewHolder(EasyAdapter<T> adapter, ViewGroup parent, int layoutId) {
            super(adapter.page, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        /** The adapter that creates this row hands it its page before the first setData. */
        public AdapterViewHolder(ViewGroup parent, int layoutId) {
            super(null, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
    }
}
