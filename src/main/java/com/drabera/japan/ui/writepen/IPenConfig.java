/*
 * Shared constants for the writing pen: stroke type codes, default colour, width in pixels and
 * tuning factors.
 */
package com.drabera.japan.ui.writepen;

import android.graphics.Color;

public interface IPenConfig {

    int STROKE_TYPE_PEN = 1; // 画笔
    int STROKE_TYPE_ERASER = 0; // 橡皮
    int STROKE_TYPE_BRUSH = 2; // 画刷

    int PEN_CORLOUR = Color.parseColor("#FFB849"); // 画笔颜色
    int PEN_WIDTH = 60; // 画笔宽度 单位px
    int STEPFACTOR = 10; // 每根线只允许不能超过非自己手指宽度的距离

    float DIS_VEL_CAL_FACTOR = 0.01f; // 距离和速度的经验值
    float WIDTH_THRES_MAX = 0.4f;
}
