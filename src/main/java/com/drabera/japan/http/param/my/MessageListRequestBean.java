package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 消息——消息列表
 */

public class MessageListRequestBean extends BaseRequestBean {
}
