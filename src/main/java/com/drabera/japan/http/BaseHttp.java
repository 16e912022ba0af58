/*
 * Sends requests through OkHttpWrapper after appending a token to the URL, then turns the JSON
 * reply into a typed HttpCallback result. The async methods post every outcome to a main-looper
 * handler and drop it when canNotCallback reports the owning Page as finished. The sync methods
 * call onResultSuccess or onResultFailed directly, without the handler or the page check.
 * onResultSuccess unwraps a BaseResponseBean envelope, treats return code "0" as success and
 * converts its data to the callback's generic type found by reflection. onResultFailed broadcasts
 * a 401 on EventBus and unwraps cached envelope data.
 */
package com.drabera.japan.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.webkit.URLUtil;

import com.framework.events.HttpEvent;
import com.framework.http.OkHttpWrapper;
import com.framework.http.bean.HttpError;
import com.framework.http.bean.RequestBean;
import com.framework.http.interfaces.HttpResultInterface;
import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.framework.util.LogUtil;
import com.framework.util.StringUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.http.entity.BaseResponseBean;
import com.drabera.japan.http.param.FileBean;
import com.drabera.japan.user.UserCenter;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseHttp {

	/** 未登录状态/登录凭证过期 */
	public static final int HTTP_ERROR_NEED_TOKEN = 401;
	/** 请求成功的返回码 */
	public static final String HTTP_ERROR_REQUEST = "0";

	private Context context;
	private final OkHttpWrapper httpWrapper;
	/**
	 * Bound to the main looper, so async callbacks run on the UI thread.
	 */
	private Handler handler;

	public BaseHttp(Context context, boolean print) {
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
		httpWrapper = new OkHttpWrapper(context, print);
	}

	/**
	 * 这里顺便处理用户token
	 */
	public String getUrl(String url) {
		LogUtil.Log("=======", url);
		// A blank URL returns "", which then fails URLUtil.isNetworkUrl in the async methods and
		// is reported as error 20002.
		if (StringUtil.isBlank(url)) {
			return "";
		}
		// The auth endpoint is returned unchanged, with no token and with any spaces kept.
		if (url.endsWith("v1/Common/getAuth"))
			return url;
		if (url.contains("?"))
			url += "&";
		else {
			url += "?";
		}
		url += "token=" + UserCenter.instance().getToken();
		// Strips every space in the whole URL, including any inside the appended token.
		url = url.replace(" ", "");
		return url;
	}
	public String getUserTokenUrl(String url) {
		LogUtil.Log("=======", url);
		if (StringUtil.isBlank(url)) {
			return "";
		}
		// Without user info the URL is returned with spaces removed but no user_token parameter,
		// otherwise the same separator rule as getUrl applies.
		if(null==UserCenter.instance().getUserInfo()){
			return url.replace(" ","");
		}else {
			if (url.contains("?"))
				url += "&";
			else {
				url += "?";
			}
			url += "user_token=" + UserCenter.instance().getUserInfo().getUser_token();
			url = url.replace(" ", "");
			return url;

		}
	}


	private <T> void onResultSuccess(final Page page, String result,
			HttpCallback<T> callback) {
		// A null callback makes the reply be ignored without parsing.
		if(callback!=null){
			// A null body becomes error 20003 with an empty message.
			if (result == null) {
				callback.onFailed(new HttpError(20003, ""));
			} else {
				try {
					BaseResponseBean responseBean = ConvertUtil.toObject(result,
							BaseResponseBean.class);
					// A null envelope or return code throws here and is caught below as error
					// 10001.
					String returnCode = responseBean.getReturnCode();
					//表示请求成功
					if (returnCode.equals(HTTP_ERROR_REQUEST)) {
						// 从回调的泛型参数取出数据类型
						Type[] types = callback.getClass().getGenericInterfaces();
						Type type;
						if (null != types && types.length != 0) {
							type = types[0];
						} else {
							type = callback.getClass()
									.getGenericSuperclass();
						}
						ParameterizedType paramterizedType = (ParameterizedType) type;
						type = paramterizedType
								.getActualTypeArguments()[0];
						// When T is String the data is passed through unparsed; otherwise it is
						// deserialized into T.
						T result2 = "class java.lang.String".equals(type
								.toString()) ? (T) responseBean.getData()
								: (T) ConvertUtil.toObject(responseBean.getData(),
								type);

						// On this path the code is always the parsed "0", that is 0.
						callback.onSuccess(Integer.parseInt(returnCode), responseBean.getErrorMsg(), result2);
					} else {
						//非网络错误
						HttpError error = new HttpError();
						error.setCode(responseBean.getReturnCode());
						error.setErrMessage(responseBean.getErrorMsg());
						error.setDetailMessage(responseBean.getData());
						callback.onFailed(error);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse, reflection or cast failure reaches the callback as 10001 with the
					// exception message.
					callback.onFailed(new HttpError(10001, e.getMessage()));
				}
			}
		}
	}

	private void onResultFailed(HttpError error, HttpCallback callback) {
		if(callback!=null){
			// For 401 the code is rewritten and the message replaced, and an HttpEvent is posted
			// so another listener can react. The callback still receives onFailed afterwards.
			if (HTTP_ERROR_NEED_TOKEN == error.getErrCode()) {
				error.setCode(String.valueOf(error.getCode()));
				error.setErrMessage("网络异常-1");
				EventBus.getDefault().post(new HttpEvent(HTTP_ERROR_NEED_TOKEN));
			}
			// A non-empty cached body is assumed to be an envelope, and only its data part is
			// kept.
			if (error.getCache() != null && error.getCache().length() > 0) {
				BaseResponseBean baseResultBean = ConvertUtil.toObject(
						error.getCache(), BaseResponseBean.class);
				error.setCache(baseResultBean.getData());
			}
			callback.onFailed(error);
		}
	}

	/**
	 * 异步 post 请求
	 */
	public <T> void post(final Page page, String url,
						 final RequestBean bean, final HttpCallback<T> callback) {
		url = getUrl(url);
		// Any non-network URL, including the "" from a blank input, is reported as 20002, still
		// posted asynchronously.
		if (URLUtil.isNetworkUrl(url)) {
			httpWrapper.post(page, url, bean,
					new HttpResultInterface<String>() {
						@Override
						public void onSuccess(final String result) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (!canNotCallback(page))
										onResultSuccess(page, result, callback);
								}
							});
						}

						@Override
						public void onFailed(final HttpError error) {
							// The finished-page check runs here before posting rather than inside
							// the runnable as in get, so a page that finishes in between still
							// receives this failure.
							if (!canNotCallback(page))
								handler.post(new Runnable() {
									@Override
									public void run() {
										onResultFailed(error, callback);
									}
								});
						}
					});
		} else {
			// Without a callback nothing is posted.
			if (callback != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!canNotCallback(page))
							callback.onFailed(new HttpError(20002, "连接出错"));
					}
				});
			}
		}
	}

	/**
	 * 异步 get 请求
	 */
	public <T> void get(final Page page, String url,
						RequestBean bean, final HttpCallback<T> callback) {
		url = getUrl(url);
		if (URLUtil.isNetworkUrl(url)) {
			httpWrapper.get(page, url, bean,
					new HttpResultInterface<String>() {
						@Override
						public void onSuccess(final String result) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (!canNotCallback(page))
										onResultSuccess(page, result, callback);
								}
							});
						}

						@Override
						public void onFailed(final HttpError error) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (!canNotCallback(page))
										onResultFailed(error, callback);
								}
							});
						}
					});
		} else {
			if (callback != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!canNotCallback(page))
							callback.onFailed(new HttpError(20002, "连接出错"));
					}
				});
			}
		}
	}

	private boolean canNotCallback(Page page) {
		// A null page means the caller did not tie the request to a page, so results are always
		// delivered.
		if(page == null) return false;
		boolean canNotCallback = ViewUtil.isFinishedPage(page);
		if (canNotCallback) {
			KLog.w("page can`t callback:" + page);
		}
		return canNotCallback;
	}

	/**
	 * 同步 post 请求
	 */
	public <T> void postSync(final Page page, String url,
							 final RequestBean bean, final HttpCallback<T> callback) {
		// No URL check, no handler and no page check: results reach onResultSuccess or
		// onResultFailed on whatever thread the wrapper calls back on.
		url = getUrl(url);
		httpWrapper.postSync(page, url, bean,
				new HttpResultInterface<String>() {

					@Override
					public void onSuccess(String result) {
						onResultSuccess(page, result, callback);
					}

					@Override
					public void onFailed(HttpError error) {
						onResultFailed(error, callback);
					}
				});
	}

	/**
	 * 同步 get 请求
	 */
	public <T> void getSync(final Page page, String url,
							RequestBean bean, final HttpCallback<T> callback) {
		// Same direct delivery as postSync, for GET.
		url = getUrl(url);
		httpWrapper.getSync(page, url, bean,
				new HttpResultInterface<String>() {

					@Override
					public void onSuccess(String result) {
						onResultSuccess(page, result, callback);
					}

					@Override
					public void onFailed(HttpError error) {
						onResultFailed(error, callback);
					}
				});
	}

	public void cancelRequest(Object obj) {
		httpWrapper.cancelRequest(obj);
	}

	public <T> void upload(final Page page, String url,
						   @NonNull final FileBean bean, final HttpCallback<T> callback) {
		url = getUrl(url);
		if (URLUtil.isNetworkUrl(url)) {
			// A missing local file stops the upload before any network call and reports 20003.
			File file = new File(bean.getFileSrc());
			if (!file.exists()) {
				if (callback != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (!canNotCallback(page))
								callback.onFailed(new HttpError(20003, "图片文件不存在"));
						}
					});
				}
				return;
			}
			httpWrapper.upload(page, url, bean.getHeaders(),
					bean.getUpLoadKey(), file, bean.getExtraParms(),
					new HttpResultInterface<String>() {
						@Override
						public void onSuccess(final String result) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (!canNotCallback(page))
										onResultSuccess(page, result, callback);
								}
							});
						}

						@Override
						public void onFailed(final HttpError error) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (!canNotCallback(page))
										onResultFailed(error, callback);
								}
							});
						}
					});
		} else {
			// A non-network URL here is reported with the same 20003 missing-file error, not
			// 20002.
			if (callback != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!canNotCallback(page))
							callback.onFailed(new HttpError(20003, "图片文件不存在"));
					}
				});
			}
		}
	}

	/** 指定下载位置 */
	public void download(final Page page, String url,
						 final RequestBean bean, final String destFileFullName,
						 final HttpCallback<String> callback) {
		url = getUrl(url);
		httpWrapper.download(page, url, bean, destFileFullName,
				new HttpResultInterface<String>() {
					@Override
					public void onSuccess(String filePath) {
						// Builds a synthetic envelope from "0" and the file path and serializes
						// it, so the download result passes through onResultSuccess like a server
						// reply. For a String callback the data comes back unparsed.
						BaseResponseBean baseResultBean = new BaseResponseBean(
								"0", filePath, filePath);
						final String result = ConvertUtil
								.toJsonString(baseResultBean);
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (!canNotCallback(page))
									onResultSuccess(page, result, callback);
							}
						});
					}

					@Override
					public void onFailed(final HttpError error) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (!canNotCallback(page))
									onResultFailed(error, callback);
							}
						});

					}
				});
	}
}
