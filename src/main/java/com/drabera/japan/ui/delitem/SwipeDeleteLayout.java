package com.drabera.japan.ui.delitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides left to show its delete button. The first child is the delete button at
 * the right end, the second the row drawn over it; a drag past half the button's width opens the
 * row.
 * Only one row is open at a time (SwipeDeleteManager).
 */
public class SwipeDeleteLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private boolean dragging;

    public SwipeDeleteLayout(Context context) {
        this(context, null);
    }

    public SwipeDeleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildAt(1);
    }

    private int deleteWidth() {
        return getChildAt(0).getWidth();
    }

    public boolean isOpen() {
        return content().getTranslationX() < 0;
    }

    public void open() {
        content().setTranslationX(-deleteWidth());
        SwipeDeleteManager.getInstance().setOpen(this);
    }

    public void close() {
        content().setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startX = content().getTranslationX();
                dragging = false;
                // A touch on another row first closes the open one.
                if (SwipeDeleteManager.getInstance().isOtherOpen(this)) {
                    SwipeDeleteManager.getInstance().close();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float x = startX + event.getX() - downX;
                content().setTranslationX(Math.max(-deleteWidth(), Math.min(0, x)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (content().getTranslationX() < -deleteWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                break;
        }
        return true;
    }
}
