package com.drabera.japan.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer whose handle reacts only to touches on the views given by setTouchableIds,
 * so the other controls in the handle keep their own clicks.
 */
public class MySlidingDrawer extends SlidingDrawer {
    private int[] touchableIds;

    public MySlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchableIds(int[] touchableIds) {
        this.touchableIds = touchableIds;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchableIds == null) {
            return super.onInterceptTouchEvent(event);
        }
        Rect rect = new Rect();
        for (int id : touchableIds) {
            View view = findViewById(id);
            if (view != null && view.isShown()) {
                view.getDrawingRect(rect);
                offsetDescendantRectToMyCoords(view, rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    return super.onInterceptTouchEvent(event);
                }
            }
        }
        return false;
    }
}
