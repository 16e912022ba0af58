// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served.
// Own code written from the app's calls: a FrameLayout around one content view; pulling down when the
// content is at its top refreshes, pulling up when it is at its bottom loads more (when enabled).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh and pull-to-load-more layout hosting its one child, the content.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int mTouchSlop;
    /** Content offset (px) a pull must reach to trigger. */
    private final int mTriggerOffset;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private int mState = STATE_NONE;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private float mOffset;

    private final Runnable mReset = new Runnable() {
        @Override
        public void run() {
            mState = STATE_NONE;
            moveContent(0, true);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerOffset = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(delayed);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(delayed);
    }

    /** Ends a refresh or a load-more after the delay (ms) and lets the content spring back. */
    private RefreshLayout finish(int delayed) {
        removeCallbacks(mReset);
        postDelayed(mReset, delayed);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null || mState != STATE_NONE) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                // Kept even when the content takes no touches, so the moves of a pull arrive here.
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && (dy > 0
                        ? mRefreshListener != null && !canScroll(content, -1)
                        : mEnableLoadMore && mLoadMoreListener != null && !canScroll(content, 1))) {
                    mDragging = true;
                    mPullDown = dy > 0;
                    mDownY += mPullDown ? mTouchSlop : -mTouchSlop;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    float offset = (event.getY() - mDownY) / 2;
                    moveContent(mPullDown ? Math.max(0, offset) : Math.min(0, offset), false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** A pull past the trigger offset refreshes or loads more; a shorter one springs back. */
    private void onRelease() {
        if (mPullDown && mOffset >= mTriggerOffset) {
            mState = STATE_REFRESHING;
            moveContent(mTriggerOffset, true);
            mRefreshListener.onRefresh(this);
        } else if (!mPullDown && mOffset <= -mTriggerOffset) {
            mState = STATE_LOADING;
            moveContent(-mTriggerOffset, true);
            mLoadMoreListener.onLoadMore(this);
        } else {
            moveContent(0, true);
        }
    }

    private void moveContent(float offset, boolean animate) {
        mOffset = offset;
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        if (animate) {
            content.animate().translationY(offset).setDuration(200).start();
        } else {
            content.setTranslationY(offset);
        }
    }

    /** Whether the view, or a visible view inside it, can still scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
