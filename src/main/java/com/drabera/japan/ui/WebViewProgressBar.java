/*
 * Horizontal progress bar, built in code or from a layout, with progress counted from 0 to 100.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin horizontal bar showing a web page's loading progress.
 */
public class WebViewProgressBar extends ProgressBar {

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute gives a bar rather than a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
