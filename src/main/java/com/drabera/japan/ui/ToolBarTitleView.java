/*
 * Builds a title bar in code: an inner vertical layout holds a 48 dp bar and, below it, a 2 dp
 * progress bar that starts hidden. In the bar a centred title spans the width, and a back button
 * and an optional right button sit over its ends. Layout attributes supply the texts at
 * construction, and setters later swap text or click listeners. By default the back button calls
 * the activity's onBackPressed.
 */
package com.drabera.japan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.japan.R;
import com.framework.util.ConvertUtil;

/**
 * The title bar each screen draws itself: a back button on the left, the title in the middle, an
 * optional button on the right and, under it, a progress bar that web pages use. The back button
 * acts as the system back key unless a listener is set.
 */
public class ToolBarTitleView extends LinearLayout {
    private final LinearLayout parentView_ll;
    private final TextView left_btn_tv;
    private final TextView title_tv;
    private final TextView right_btn_tv;
    private final WebViewProgressBar progress_bar_h;

    public ToolBarTitleView(Context context) {
        this(context, null);
    }

    public ToolBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        parentView_ll = new LinearLayout(context);
        parentView_ll.setOrientation(VERTICAL);
        FrameLayout bar = new FrameLayout(context);
        // One height, converted from dp to pixels, is used for the bar and its three texts.
        int height = ConvertUtil.dip2px(context, 48);
        left_btn_tv = button(context, "返回", Gravity.START | Gravity.CENTER_VERTICAL);
        title_tv = button(context, "", Gravity.CENTER);
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        right_btn_tv = button(context, "", Gravity.END | Gravity.CENTER_VERTICAL);
        // The right button is shown only when toolbarRightText gives it text; setting text later
        // through getRight_btn_tv does not make it visible.
        right_btn_tv.setVisibility(GONE);
        // The title is added first and at full width so it centres on the whole bar; the buttons
        // added after it draw over its ends.
        bar.addView(title_tv, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        bar.addView(left_btn_tv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height,
                Gravity.START));
        bar.addView(right_btn_tv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height,
                Gravity.END));
        parentView_ll.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        progress_bar_h = new WebViewProgressBar(context);
        progress_bar_h.setVisibility(GONE);
        parentView_ll.addView(progress_bar_h, new LayoutParams(LayoutParams.MATCH_PARENT,
                ConvertUtil.dip2px(context, 2)));
        addView(parentView_ll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This must run after the texts exist, since it writes into title_tv and right_btn_tv.
        readTexts(context, attrs);
        left_btn_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can go back; with any other context the default click
                // does nothing.
                if (getContext() instanceof android.app.Activity) {
                    ((android.app.Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    /**
     * Makes one bar text: dark grey, with 12 dp side padding and the given gravity inside its own
     * bounds.
     */
    private static TextView button(Context context, String text, int gravity) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(gravity);
        int padding = ConvertUtil.dip2px(context, 12);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    public void setTitle(String title) {
        title_tv.setText(title);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Replaces the default back behaviour entirely.
        left_btn_tv.setOnClickListener(listener);
    }

    public LinearLayout getParentView_ll() {
        return parentView_ll;
    }

    /**
     * Makes the progress bar visible; it hides itself again when the page has loaded.
     */
    public void showProgress() {
        progress_bar_h.setVisibility(VISIBLE);
    }

    public WebViewProgressBar getProgress_bar_h() {
        return progress_bar_h;
    }

    /**
     * The words the layout gives: the title (toolbarTitle) and the right button (toolbarRightText),
     * which shows only when it has a word.
     */
    private void readTexts(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ToolBarTitleView);
        // getText is null when the attribute is absent, which leaves the title empty.
        title_tv.setText(array.getText(R.styleable.ToolBarTitleView_toolbarTitle));
        CharSequence right = array.getText(R.styleable.ToolBarTitleView_toolbarRightText);
        // The array is recycled once both values are read, before they are used.
        array.recycle();
        if (right != null) {
            right_btn_tv.setText(right);
            right_btn_tv.setVisibility(VISIBLE);
        }
    }

    public void setRightClickListener(OnClickListener listener) {
        right_btn_tv.setOnClickListener(listener);
    }

    public TextView getRight_btn_tv() {
        return right_btn_tv;
    }

    /**
     * Dark (true) or light status-bar text over this screen.
     */
    public void setStausTextColor(boolean dark) {
        // The light-status-bar flag exists only from API 23, and only an Activity has the window
        // to set it on.
        if (getContext() instanceof Activity && android.os.Build.VERSION.SDK_INT >= 23) {
            View decor = ((Activity) getContext()).getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Other system UI flags are kept; only the light-status-bar bit is set for dark text
            // or cleared for light text.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
