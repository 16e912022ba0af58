/*
 * Opens one app-private SharedPreferences file by name and gives subclasses its reader and editor;
 * clear() removes every key in that file.
 */
package com.drabera.japan.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file, named by the subclass.
 */
public class SPBase {
    protected SharedPreferences sp;

    public SPBase(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected SharedPreferences.Editor edit() {
        return sp.edit();
    }

    public void clear() {
        edit().clear().apply();
    }
}
