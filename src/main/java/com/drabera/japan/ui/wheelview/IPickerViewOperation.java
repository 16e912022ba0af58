package com.drabera.japan.ui.wheelview;

import android.view.View;

/**
 * Contract a wheel picker offers its items: redraw on center-line selection, visible item count,
 * center offset and divider color.
 */
public interface IPickerViewOperation {

    /**
     * 更新view
     *
     * @param container       附加view的容器
     * @param adoptCentralLine 是否被中心线选中
     */
    void updateView(View container, boolean adoptCentralLine);

    /**
     * 获取可见数
     *
     * @return
     */
    int getVisibleItemNumber();

    /**
     * 中心线的偏移量
     *
     * @return
     */
    int getSelectedItemOffset();

    /**
     * 获取分割线颜色
     *
     * @return
     */
    int getLineColor();
}
