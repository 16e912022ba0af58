// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library.StatusLayoutManager), not served.
// Own code written from the app's calls: swaps the content view in its parent for a plain status view.
package me.bakumon.statuslayoutmanager.library;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a loading, error or empty view in place of the content view, or the content again.
 */
public class StatusLayoutManager {

    private final View mContentLayout;
    private final OnStatusChildClickListener mListener;
    private View mCurrentLayout;
    private TextView mLoadingLayout;
    private TextView mEmptyLayout;
    private TextView mErrorLayout;

    private StatusLayoutManager(Builder builder) {
        mContentLayout = builder.contentLayout;
        mListener = builder.listener;
        mCurrentLayout = mContentLayout;
    }

    public void showLoadingLayout() {
        if (mLoadingLayout == null) {
            mLoadingLayout = createStatusView("加载中...");
        }
        replace(mLoadingLayout);
    }

    public void showSuccessLayout() {
        replace(mContentLayout);
    }

    public void showErrorLayout() {
        if (mErrorLayout == null) {
            mErrorLayout = createStatusView("加载失败，点击重试");
            mErrorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onErrorChildClick(view);
                    }
                }
            });
        }
        replace(mErrorLayout);
    }

    public void showEmptyLayout() {
        if (mEmptyLayout == null) {
            mEmptyLayout = createStatusView("暂无数据");
            mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onEmptyChildClick(view);
                    }
                }
            });
        }
        replace(mEmptyLayout);
    }

    private TextView createStatusView(String text) {
        TextView view = new TextView(mContentLayout.getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        // Same id as the content, so siblings placed relative to the content keep their place.
        view.setId(mContentLayout.getId());
        return view;
    }

    /** Puts the layout where the shown view is, with the content's layout params. */
    private void replace(View layout) {
        ViewGroup parent = (ViewGroup) mCurrentLayout.getParent();
        if (layout == mCurrentLayout || parent == null) {
            return;
        }
        int index = parent.indexOfChild(mCurrentLayout);
        parent.removeViewAt(index);
        parent.addView(layout, index, mContentLayout.getLayoutParams());
        mCurrentLayout = layout;
    }

    /**
     * Builds a manager for one content view.
     */
    public static class Builder {

        private final View contentLayout;
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
