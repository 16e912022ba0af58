package com.drabera.japan.base.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.framework.page.Page;

import butterknife.ButterKnife;

/**
 * A RecyclerView row: holds its view tree and the item shown in it. The views are bound inside
 * this constructor, then initView and initLisenter run; the adapter sets position before each
 * setData.
 */
public class BaseRvViewHolder<T> extends RecyclerView.ViewHolder {
    protected Page page;
    protected View root;
    protected T data;
    protected int position;

    public BaseRvViewHolder(Page page, View root) {
        super(root);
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
}
