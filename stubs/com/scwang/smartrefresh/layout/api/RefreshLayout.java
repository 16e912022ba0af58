// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: the refresh layout interface.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh layout offers to its listeners.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
