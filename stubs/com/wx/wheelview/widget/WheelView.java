// Stand-in for WheelView (com.wx.wheelview.widget.WheelView), not served.
// Own code written from the app's calls: a ListView showing wheelSize rows whose middle row is the
// selection; empty rows above and below let the first and last items reach the middle, and a scroll
// settles on whole rows.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * Wheel picker: the row in the middle is selected and reported to the listener.
 */
public class WheelView extends ListView {

    private final int mItemHeight;
    private final Paint mBorderPaint = new Paint();
    private int mWheelSize = 3;
    private Skin mSkin;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter mAdapter;
    private int mSelection = -1;
    private OnWheelItemSelectedListener mListener;

    /** The app's rows, each in a row of fixed height, with empty rows before and after. */
    private final BaseAdapter mRowAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mAdapter == null ? 0 : mAdapter.getCount() + mWheelSize / 2 * 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout row = (FrameLayout) convertView;
            if (row == null) {
                row = new FrameLayout(getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
            }
            View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            int index = position - mWheelSize / 2;
            if (index >= 0 && index < mAdapter.getCount()) {
                View item = mAdapter.getView(index, old, row);
                if (item != old) {
                    row.removeAllViews();
                    row.addView(item, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                item.setVisibility(VISIBLE);
            } else if (old != null) {
                old.setVisibility(INVISIBLE);
            }
            return row;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(mStyle.holoBorderColor);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setAdapter(mRowAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                paintRows();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        mAdapter = adapter;
        mRowAdapter.notifyDataSetChanged();
    }

    /** Number of rows shown; the middle one is the selection. */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        mRowAdapter.notifyDataSetChanged();
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public void setWheelData(List list) {
        mAdapter.setData(list);
        mSelection = -1;
        mRowAdapter.notifyDataSetChanged();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        mBorderPaint.setColor(style.holoBorderColor);
        paintRows();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        mListener = listener;
    }

    /** Moves the item to the middle row and reports it when the selection changed. */
    @Override
    public void setSelection(int position) {
        setSelectionFromTop(position, 0);
        if (position != mSelection && mAdapter != null && position >= 0 && position < mAdapter.getCount()) {
            mSelection = position;
            if (mListener != null) {
                mListener.onItemSelected(position, mAdapter.getItem(position));
            }
        }
    }

    /** After a scroll, the row covering the middle most is selected. */
    private void settle() {
        View first = getChildAt(0);
        if (first == null || mAdapter.getCount() == 0) {
            return;
        }
        int position = getFirstVisiblePosition() + (first.getBottom() < mItemHeight / 2 ? 1 : 0);
        setSelection(Math.max(0, Math.min(position, mAdapter.getCount() - 1)));
    }

    private void paintRows() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            boolean selected = row.getTop() <= middle && row.getBottom() > middle;
            paint(row, selected ? mStyle.selectedTextColor : mStyle.textColor);
        }
    }

    private static void paint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(group.getChildAt(i), color);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            int top = mWheelSize / 2 * mItemHeight;
            canvas.drawRect(0, top, getWidth(), top + 2, mBorderPaint);
            canvas.drawRect(0, top + mItemHeight - 2, getWidth(), top + mItemHeight, mBorderPaint);
        }
    }

    /**
     * Look of the wheel.
     */
    public enum Skin {
        Holo
    }

    /**
     * Colours of the rows and of the lines around the middle row (Holo skin).
     */
    public static class WheelViewStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int holoBorderColor = Color.LTGRAY;
    }

    /**
     * Told when an item becomes the selection.
     */
    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object t);
    }
}
