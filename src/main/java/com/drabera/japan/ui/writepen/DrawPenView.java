/*
 * Finger drawing surface: each stroke grows in a Path while the finger moves, is drawn live over
 * an off-screen bitmap, and is stamped into that bitmap on lift, after which the listener hears
 * flag 1. setPenconfig changes the one shared paint, so it also restyles a stroke in progress.
 * setCanvasCode(0) wipes the bitmap and path and reports flag 0.
 */
package com.drabera.japan.ui.writepen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写板：手指画出笔画（画笔、画刷或橡皮，见 {@link IPenConfig}），setCanvasCode(0) 清屏
 */
public class DrawPenView extends View {

    /** 每画一笔告诉一次（flag 1），清屏时 flag 0 */
    public interface OnDrawListener {
        void OnDraw(int flag);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Holds the finished strokes; it stays null until the view first has a non-zero size.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private OnDrawListener mDrawListener;

    public DrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Sets a colour and width before any touch arrives.
        setPenconfig(IPenConfig.STROKE_TYPE_PEN);
    }

    /**
     * @param code 0 清屏，其它值保留已画内容
     */
    public void setCanvasCode(int code) {
        if (code == 0) {
            if (bitmap != null) {
                bitmap.eraseColor(Color.TRANSPARENT);
            }
            path.reset();
            invalidate();
            if (mDrawListener != null) {
                mDrawListener.OnDraw(0);
            }
        }
    }

    /**
     * @param type IPenConfig.STROKE_TYPE_PEN、STROKE_TYPE_BRUSH 或 STROKE_TYPE_ERASER
     */
    public void setPenconfig(int type) {
        // In eraser mode, CLEAR wipes the bitmap's pixels to transparent instead of painting.
        paint.setXfermode(type == IPenConfig.STROKE_TYPE_ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        paint.setColor(IPenConfig.PEN_CORLOUR);
        // Pen strokes are PEN_WIDTH times WIDTH_THRES_MAX wide; brush and eraser strokes are
        // PEN_WIDTH wide.
        paint.setStrokeWidth(type == IPenConfig.STROKE_TYPE_PEN ? IPenConfig.PEN_WIDTH * IPenConfig.WIDTH_THRES_MAX : IPenConfig.PEN_WIDTH);
    }

    public void setmDrawListener(OnDrawListener listener) {
        mDrawListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Each size change starts an empty bitmap, so strokes drawn before it are lost.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // With no bitmap yet, the stroke is dropped, but the listener is still told flag
                // 1.
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                }
                path.reset();
                if (mDrawListener != null) {
                    mDrawListener.OnDraw(1);
                }
                break;
            default:
                break;
        }
        // Redraws on every event so the growing path shows while drawing.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }
}
