package com.drabera.japan.sharepreference.api;

import android.content.Context;

import com.drabera.japan.sharepreference.SPBase;

/**
 * Preferences of the Discover tab, kept in the "discover" file.
 */
public class SPDiscover extends SPBase {
    private final static String NAME = "discover";

    public SPDiscover(Context context) {
        super(context, NAME);
    }
}
