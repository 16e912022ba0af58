package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 个人中心——吐槽
 */

public class TeaseListRequestBean extends BaseRequestBean {
}
