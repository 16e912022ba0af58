package com.drabera.japan.sharepreference.api;

import android.content.Context;

import com.drabera.japan.sharepreference.SPBase;

/**
 * Preferences of the My tab, kept in the "my" file.
 */
public class SPMy extends SPBase {
    private final static String NAME = "my";

    public SPMy(Context context) {
        super(context, NAME);
    }
}
