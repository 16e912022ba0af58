package com.drabera.japan.http.entity.user;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * Adds no fields; only the envelope is read.
 */
public class ResetLoginPassResponseBean extends BaseResponseBean {
}
