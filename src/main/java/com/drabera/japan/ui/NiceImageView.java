/*
 * Image view that can clip its normal drawing to the largest circle centred in the view.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that can draw its picture clipped to a circle (isCircle(true)).
 */
public class NiceImageView extends AppCompatImageView {
    private boolean circle;
    private final Path clipPath = new Path();

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the circle clip on or off. */
    public void isCircle(boolean isCircle) {
        circle = isCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // The radius is half the shorter side, so a 100 by 60 view shows a circle of radius 30
        // centred at (50, 30).
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving before clipping and restoring afterwards keeps the clip from affecting later
        // drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
