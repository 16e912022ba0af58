package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——新闻分类列表
 */

public class GetNewClassRequestBean extends BaseRequestBean {
}
