/*
 * Radar chart with three axes instead of the five inherited ones; only the axis titles change.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 五十音测试结果雷达图：平假名、听力、片假名三条轴
 */
public class MyRadar2Chart extends MyRadarChart {

    public MyRadar2Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        titles = new String[]{"平假名", "听力", "片假名"};
    }
}
