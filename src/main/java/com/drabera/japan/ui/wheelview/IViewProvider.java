package com.drabera.japan.ui.wheelview;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Supplies the item layout and binding for data of type T; onBindView may get null data, so
 * implementations must handle it.
 */
public interface IViewProvider<T> {

    /**
     * 布局视图
     *
     * @return
     */
    @LayoutRes
    int resLayout();

    /**
     * 绑定数据
     *
     * @param view 视图
     * @param data 数据
     */
    void onBindView(@NonNull View view, @Nullable T data);

    /**
     * 通知更新
     *
     * @param view 视图
     * @param isCenterLineSelect 是否被中心线选中
     */
    void updateView(@NonNull View view, boolean isCenterLineSelect);

}
