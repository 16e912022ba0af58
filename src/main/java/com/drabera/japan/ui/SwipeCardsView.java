package com.drabera.japan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.drabera.japan.base.BaseCardAdapter;

/**
 * A stack of cards from a BaseCardAdapter, the top one draggable: dragged a quarter of the width
 * left or right, or a quarter of the height up, it leaves the stack and the next one shows.
 */
public class SwipeCardsView extends FrameLayout {
    private final int touchSlop;
    private BaseCardAdapter adapter;
    private CardsSlideListener cardsSlideListener;
    private boolean retainLastCard;
    /** False while swiping is locked; taps still reach the card. */
    protected boolean canSwipe = true;
    private int showingIndex;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * With true the last card stays: it can not be swiped away.
     */
    public void retainLastCard(boolean retainLastCard) {
        this.retainLastCard = retainLastCard;
    }

    public void setCardsSlideListener(CardsSlideListener cardsSlideListener) {
        this.cardsSlideListener = cardsSlideListener;
    }

    /**
     * Shows the adapter's cards from the first one.
     */
    public void setAdapter(BaseCardAdapter adapter) {
        this.adapter = adapter;
        showingIndex = 0;
        showCards();
    }

    /** Builds the visible cards from showingIndex, the top one last (drawn above the others). */
    private void showCards() {
        removeAllViews();
        int end = Math.min(adapter.getCount(), showingIndex + adapter.getVisibleCardCount());
        for (int i = end - 1; i >= showingIndex; i--) {
            View card = LayoutInflater.from(getContext()).inflate(adapter.getCardLayoutId(), this, false);
            adapter.onBindData(i, card);
            final int index = i;
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardsSlideListener != null) {
                        cardsSlideListener.onItemClick(v, index);
                    }
                }
            });
            addView(card);
        }
        if (showingIndex < adapter.getCount() && cardsSlideListener != null) {
            cardsSlideListener.onShow(showingIndex);
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean swipeable() {
        return canSwipe && adapter != null && showingIndex < adapter.getCount()
                && !(retainLastCard && showingIndex == adapter.getCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeable() && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View card = topCard();
        if (!dragging || card == null) {
            return true;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                card.setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                SlideType type = null;
                if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > getWidth() / 4f) {
                    type = dx < 0 ? SlideType.LEFT : SlideType.RIGHT;
                } else if (-dy > getHeight() / 4f) {
                    type = SlideType.TOP;
                }
                if (type == null) {
                    card.setTranslationX(0);
                    card.setTranslationY(0);
                } else {
                    int index = showingIndex++;
                    showCards();
                    if (cardsSlideListener != null) {
                        cardsSlideListener.onCardVanish(index, type);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * The side a card left the stack by.
     */
    public enum SlideType {
        LEFT, RIGHT, TOP
    }

    /**
     * Told when a card comes to the top, when one leaves and when the top card is tapped.
     */
    public interface CardsSlideListener {
        void onShow(int index);

        void onCardVanish(int index, SlideType type);

        void onItemClick(View cardImageView, int index);
    }
}
