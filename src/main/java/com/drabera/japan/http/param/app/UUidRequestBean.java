package com.drabera.japan.http.param.app;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发送uuid
 */

public class UUidRequestBean extends BaseRequestBean {
}
