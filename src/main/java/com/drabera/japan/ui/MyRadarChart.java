/*
 * Draws a radar chart: one axis per title, starting straight up and going clockwise, three grid
 * polygons at a third, two thirds and the full radius, a spoke and label per axis, then the filled
 * value polygon on top. polygon and point turn values and axis indexes into coordinates, and
 * setDataList only stores values and asks for a redraw.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：每个值一条轴（按加入顺序），值 0-100，画三层网格、轴名和数值区域
 */
public class MyRadarChart extends View {

    /** 轴名，按 setDataList 的顺序 */
    protected String[] titles = {"清音", "浊音", "拗音", "长音", "促音"};
    private List<Double> dataList = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        areaPaint.setColor(Color.parseColor("#99FB7C76"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setDataList(List<Double> list) {
        // This is a copy, so later changes to the caller's list show only after another call.
        dataList = new ArrayList<>(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titles.length;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text heights are kept free for the labels, so a 300 by 200 view with 12 px text
        // gives a radius of 100 - 24 = 76.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        for (int level = 1; level <= 3; level++) {
            canvas.drawPath(polygon(cx, cy, radius * level / 3f, null), linePaint);
        }
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, radius, i);
            canvas.drawLine(cx, cy, p[0], p[1], linePaint);
            float[] t = point(cx, cy, radius + textPaint.getTextSize(), i);
            // Labels centre one text height past each spoke, and adding a third of the text size
            // lowers the baseline toward that point.
            canvas.drawText(titles[i], t[0], t[1] + textPaint.getTextSize() / 3, textPaint);
        }
        canvas.drawPath(polygon(cx, cy, radius, dataList), areaPaint);
    }

    /** 各轴按 values/100（为空时 1）缩放的多边形 */
    private Path polygon(float cx, float cy, float radius, List<Double> values) {
        Path path = new Path();
        for (int i = 0; i < titles.length; i++) {
            // Values match axes by position: missing ones count as 0, extra ones are ignored, and
            // null gives the full outline used for the grid.
            double value = values == null ? 100 : (i < values.size() ? values.get(i) : 0);
            // Values are clamped to 0-100, so 150 reaches the rim and -5 stays at the centre.
            float[] p = point(cx, cy, (float) (radius * Math.min(Math.max(value, 0), 100) / 100), i);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }

    private float[] point(float cx, float cy, float r, int i) {
        // Axis 0 points up; with three titles the others sit at 30 and 150 degrees, because y
        // grows downward.
        double angle = -Math.PI / 2 + 2 * Math.PI * i / titles.length;
        return new float[]{(float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle))};
    }
}
