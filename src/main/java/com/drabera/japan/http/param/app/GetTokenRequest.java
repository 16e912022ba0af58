package com.drabera.japan.http.param.app;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 获取token
 */

public class GetTokenRequest extends BaseRequestBean {
}
