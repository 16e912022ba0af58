// Stand-in for the app maker's unpublished framework library: com.framework.http.interfaces.HttpResultInterface.
package com.framework.http.interfaces;

import com.framework.http.bean.HttpError;

/**
 * Result of one request made through OkHttpWrapper.
 */
public interface HttpResultInterface<T> {

    void onSuccess(T result);

    void onFailed(HttpError error);
}
