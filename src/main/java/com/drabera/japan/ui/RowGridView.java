/*
 * Plain GridView with no behaviour of its own beyond the constructors for code and layout
 * inflation.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of word books to add.
 */
public class RowGridView extends GridView {

    public RowGridView(Context context) {
        super(context);
    }

    public RowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
