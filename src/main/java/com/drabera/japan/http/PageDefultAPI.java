/*
 * Default paging values: the first page number and the items per page.
 */
package com.drabera.japan.http;

public class PageDefultAPI {
    /**
     * 默认第一页 page=1
     */
    public static final int PAGE_DEFULT = 1;
    /**
     * 默认每页条数 limit=10
     */
    public static final int PAGE_SUM = 10;

}
