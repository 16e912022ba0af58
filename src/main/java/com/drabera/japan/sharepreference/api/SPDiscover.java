package com.drabera.japan.sharepreference.api;

import android.content.Context;

import com.drabera.japan.sharepreference.SPBase;
import com.framework.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Preferences of the Discover tab, kept in the "discover" file: the search history, newest first.
 */
public class SPDiscover extends SPBase {
    private final static String NAME = "discover";
    private final static String KEY_SEARCH_RECORD = "search_record";

    public SPDiscover(Context context) {
        super(context, NAME);
    }

    /**
     * The searched texts, newest first; empty when none.
     */
    public List<String> getSearchRecord() {
        List<String> list = ConvertUtil.toList(sp.getString(KEY_SEARCH_RECORD, "[]"), String.class);
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Puts the text first in the history; an earlier search of the same text moves up.
     */
    public void setSearchRecord(String text) {
        List<String> list = getSearchRecord();
        list.remove(text);
        list.add(0, text);
        edit().putString(KEY_SEARCH_RECORD, ConvertUtil.toJsonString(list)).apply();
    }

    public void clearSearchRecotd() {
        edit().remove(KEY_SEARCH_RECORD).apply();
    }
}
