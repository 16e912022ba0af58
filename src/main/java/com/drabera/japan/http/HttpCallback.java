/*
 * Receives a reply parsed as T, or an HttpError on failure.
 */
package com.drabera.japan.http;

import com.framework.http.bean.HttpError;

public interface HttpCallback<T> {

	void onSuccess(int code,String message, T result);

	void onFailed(HttpError error);
}
