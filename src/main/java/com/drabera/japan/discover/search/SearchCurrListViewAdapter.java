package com.drabera.japan.discover.search;

import com.framework.page.Page;
import com.drabera.japan.discover.curriculum.ListViewAdapter;

/**
 * Course rows of the search results, shown and opened as in the course list.
 */
public class SearchCurrListViewAdapter extends ListViewAdapter {
    public SearchCurrListViewAdapter(Page page) {
        super(page);
    }
}
