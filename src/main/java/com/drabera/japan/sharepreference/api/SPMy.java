package com.drabera.japan.sharepreference.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.drabera.japan.sharepreference.SPBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Preferences of the My tab, kept in the "my" file.
 */
public class SPMy extends SPBase {
    private final static String NAME = "my";

    public SPMy(Context context) {
        super(context, NAME);
    }

    private final static String KEY_SEARCH_TEXT_RECORD = "search_text_record";

    /**
     * The words looked up, newest first.
     */
    public List<String> getSearchTextRecord() {
        List<String> list = JSON.parseArray(sp.getString(KEY_SEARCH_TEXT_RECORD, "[]"), String.class);
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Puts the word first in the history (once).
     */
    public void setSearchTextRecord(String text) {
        List<String> list = getSearchTextRecord();
        list.remove(text);
        list.add(0, text);
        edit().putString(KEY_SEARCH_TEXT_RECORD, JSON.toJSONString(list)).apply();
    }

    public void clearSearchTextRecotd() {
        edit().remove(KEY_SEARCH_TEXT_RECORD).apply();
    }
}
