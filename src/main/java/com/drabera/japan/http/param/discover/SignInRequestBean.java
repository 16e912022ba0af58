package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 签到
 */

public class SignInRequestBean extends BaseRequestBean {
}
