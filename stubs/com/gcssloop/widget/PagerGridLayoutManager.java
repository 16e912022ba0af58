// Stand-in for gcssloop's PagerGridLayoutManager (com.gcssloop.widget), not served.
// Own code written from the app's calls: lays items out page by page, each page a rows x columns grid
// filling the RecyclerView, pages side by side (HORIZONTAL) or stacked (VERTICAL).
package com.gcssloop.widget;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Grid layout manager that scrolls by pages.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;
    /** Scroll offset (px) along the paging axis. */
    private int mOffset;
    private int mPageCount = -1;
    private int mPageIndex;
    private PageListener mPageListener;
    private RecyclerView mRecyclerView;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
        mOnePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    /** Jumps to the page (ignored when there is no such page). */
    public void scrollToPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= mPageCount || mRecyclerView == null) {
            return;
        }
        int distance = distanceToPage(pageIndex);
        if (mOrientation == HORIZONTAL) {
            mRecyclerView.scrollBy(distance, 0);
        } else {
            mRecyclerView.scrollBy(0, distance);
        }
        setPageIndex(pageIndex);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pageCount = (getItemCount() + mOnePageSize - 1) / mOnePageSize;
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageCount);
            }
        }
        mOffset = Math.max(0, Math.min(mOffset, (pageCount - 1) * pageLength()));
        fill(recycler);
        setPageIndex(currentPage());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setPageIndex(currentPage());
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        float direction = Math.signum(distanceToPage(targetPosition / mOnePageSize));
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(mOffset + delta, (mPageCount - 1) * pageLength()));
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler);
        return consumed;
    }

    /** Lays out the items of the pages on screen and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int itemWidth = width / mColumns;
        int itemHeight = height / mRows;
        int length = pageLength();
        if (itemWidth > 0 && itemHeight > 0) {
            int first = mOffset / length * mOnePageSize;
            int end = Math.min(getItemCount(), ((mOffset + length - 1) / length + 1) * mOnePageSize);
            for (int i = first; i < end; i++) {
                int page = i / mOnePageSize;
                int index = i % mOnePageSize;
                int left = getPaddingLeft() + index % mColumns * itemWidth;
                int top = getPaddingTop() + index / mColumns * itemHeight;
                if (mOrientation == HORIZONTAL) {
                    left += page * length - mOffset;
                } else {
                    top += page * length - mOffset;
                }
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, width - itemWidth, height - itemHeight);
                layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void setPageIndex(int pageIndex) {
        if (pageIndex != mPageIndex) {
            mPageIndex = pageIndex;
            if (mPageListener != null) {
                mPageListener.onPageSelect(pageIndex);
            }
        }
    }

    private int pageLength() {
        return mOrientation == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    int getPageCount() {
        return mPageCount;
    }

    /** Distance (px) from the current offset to the start of the page. */
    int distanceToPage(int pageIndex) {
        return pageIndex * pageLength() - mOffset;
    }

    /** The page whose start is at or before the start of the screen. */
    int firstVisiblePage() {
        int length = pageLength();
        return length > 0 ? mOffset / length : 0;
    }

    /** The page covering most of the screen. */
    int currentPage() {
        int length = pageLength();
        return length > 0 ? (mOffset + length / 2) / length : 0;
    }

    /**
     * Told when the number of pages or the current page changes.
     */
    public interface PageListener {

        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
