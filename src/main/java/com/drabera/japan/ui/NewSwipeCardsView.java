package com.drabera.japan.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flash-card stack of the new-word book: a SwipeCardsView whose swiping can be locked.
 */
public class NewSwipeCardsView extends SwipeCardsView {

    public NewSwipeCardsView(Context context) {
        super(context);
    }

    public NewSwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False locks swiping (the top card stays); true unlocks it.
     */
    public void setSwitch(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }
}
