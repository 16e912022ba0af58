/*
 * Keeps a grey bitmap the size of the view and draws it over the view; touch strokes punch
 * transparent lines in it with a clearing brush. The same strokes mark cells of a 10 by 10 grid,
 * and on each finger lift the share of marked cells is used as the scratched share. At half or
 * more, shown is set, the cover stops being drawn and touches are declined.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch card: a grey cover over what lies beneath it. Scratching wipes the cover away along the
 * finger; once half of it is wiped the cover goes and the listener is told, once.
 */
public class GuaGuaKaView extends View {
    /** The card is measured in GRID x GRID cells; a cell the finger passes near is wiped. */
    private static final int GRID = 10;

    /**
     * CLEAR mode makes each stroke pixel transparent in the cover, so what is under this view
     * shows through.
     */
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[][] wiped = new boolean[GRID][GRID];
    private Bitmap cover;
    private Canvas coverCanvas;
    private float lastX;
    private float lastY;
    /**
     * Nothing here sets it back to false: once true, the cover is not drawn and touches are
     * declined.
     */
    private boolean shown;
    private OnScratchCoveragelistener onScratchCoveragelistener;

    public GuaGuaKaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        // Strokes are 30 dp wide, so the wipe radius used for the grid is 15 dp.
        brush.setStrokeWidth(30 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnScratchCoveragelistener(OnScratchCoveragelistener onScratchCoveragelistener) {
        this.onScratchCoveragelistener = onScratchCoveragelistener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            coverCanvas.drawColor(Color.parseColor("#C0C0C0"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shown && cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so no further events of it arrive here.
        if (shown || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                wipe(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move wipes from the previous touch point, so fast moves still leave an
                // unbroken line on the cover.
                wipe(lastX, lastY, x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Checked only when the finger lifts, so the cover stays until then even if half
                // of it is already wiped.
                if (coverage() >= 0.5f) {
                    shown = true;
                    invalidate();
                    if (onScratchCoveragelistener != null) {
                        onScratchCoveragelistener.onShow();
                    }
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Wipes the cover along the stroke from (x0, y0) to (x1, y1). */
    private void wipe(float x0, float y0, float x1, float y1) {
        if (coverCanvas != null) {
            coverCanvas.drawLine(x0, y0, x1, y1, brush);
        }
        float radius = brush.getStrokeWidth() / 2;
        // Samples the stroke less than one radius apart and marks cells near each sample: with a
        // 30 px radius, a 100 px move gives 4 steps, that is 5 points 25 px apart. A zero-length
        // stroke still gives 1 step, so there is no division by zero.
        int steps = (int) (Math.hypot(x1 - x0, y1 - y0) / radius) + 1;
        for (int s = 0; s <= steps; s++) {
            float x = x0 + (x1 - x0) * s / steps;
            float y = y0 + (y1 - y0) * s / steps;
            for (int i = 0; i < GRID; i++) {
                for (int j = 0; j < GRID; j++) {
                    // Cell centres: on a view 500 px wide, column 0 is at 25 px and column 9 at
                    // 475 px.
                    float cx = (i + 0.5f) * getWidth() / GRID;
                    float cy = (j + 0.5f) * getHeight() / GRID;
                    wiped[i][j] |= Math.hypot(cx - x, cy - y) <= radius;
                }
            }
        }
        invalidate();
    }

    private float coverage() {
        int count = 0;
        for (boolean[] column : wiped) {
            for (boolean cell : column) {
                count += cell ? 1 : 0;
            }
        }
        // Share of wiped cells: 50 of the 100 cells gives 0.5, which is enough to reveal.
        return count / (float) (GRID * GRID);
    }

    /** Told when enough of the card is scratched to show what lies beneath. */
    public interface OnScratchCoveragelistener {
        void onShow();
    }
}
