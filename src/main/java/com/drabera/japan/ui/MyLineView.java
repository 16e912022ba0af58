package com.drabera.japan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the lines of a matching exercise between two columns of five items. Items are numbered
 * 0-9: even numbers are the left column, odd numbers the right, row = number / 2. A line joins
 * one left and one right item; after drawResultLine the lines show right (green) or wrong (red).
 */
public class MyLineView extends View {
    private static final int ROWS = 5;

    /** Colour of a line before the result is shown. */
    protected int lineColor = Color.parseColor("#FFB849");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Each line as {left item, right item}. */
    private final List<int[]> lines = new ArrayList<>();
    /** The right pairs ("03" joins 0 and 3), once drawResultLine has run. */
    private List<String> answers;

    public MyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Joins items a and b, replacing lines either had; two items of one column are not joined. */
    public void setLine(int a, int b) {
        if (a % 2 == b % 2) {
            return;
        }
        int left = a % 2 == 0 ? a : b;
        int right = a % 2 == 0 ? b : a;
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i)[0] == left || lines.get(i)[1] == right) {
                lines.remove(i);
            }
        }
        lines.add(new int[]{left, right});
        invalidate();
    }

    public void clearList() {
        lines.clear();
        answers = null;
        invalidate();
    }

    /** True once every item is joined. */
    public boolean isCanvasFinsh() {
        return lines.size() == ROWS;
    }

    /** Shows each line as right or wrong against the given pairs. */
    public void drawResultLine(List<String> list) {
        answers = list;
        invalidate();
    }

    /** True when the result is shown and the lines are exactly the right pairs. */
    public boolean isAnswerRigth() {
        if (answers == null || lines.size() != answers.size()) {
            return false;
        }
        for (int[] line : lines) {
            if (!isRight(line)) {
                return false;
            }
        }
        return true;
    }

    private boolean isRight(int[] line) {
        return answers.contains("" + line[0] + line[1]) || answers.contains("" + line[1] + line[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getHeight() / (float) ROWS;
        for (int[] line : lines) {
            paint.setColor(answers == null ? lineColor : Color.parseColor(isRight(line) ? "#4CC36B" : "#FB4747"));
            canvas.drawLine(0, (line[0] / 2 + 0.5f) * rowHeight, getWidth(), (line[1] / 2 + 0.5f) * rowHeight, paint);
        }
    }
}
