// Stand-in for the app maker's unpublished framework library: com.framework.http.bean.RequestBean.
package com.framework.http.bean;

/**
 * Base of all request beans. OkHttpWrapper sends a bean's properties, as fastjson serialises
 * them, as the request fields.
 */
public class RequestBean {
}
