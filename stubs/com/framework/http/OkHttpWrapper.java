// Stand-in for the app maker's unpublished framework library: com.framework.http.OkHttpWrapper.
package com.framework.http;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.framework.http.bean.HttpError;
import com.framework.http.bean.RequestBean;
import com.framework.http.interfaces.HttpResultInterface;
import com.framework.page.Page;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Sends the app's requests with OkHttp. The fields of a request are the bean's properties as
 * fastjson serialises them: a form body for POST, the query for GET. Async calls report on
 * OkHttp's threads, sync calls on the calling thread. Each request is tagged with its page, so
 * cancelRequest(page) drops it; a cancelled request reports nothing.
 * <p>
 * When the system property japan.server is set (e.g. http://127.0.0.1:8080), it
 * replaces the scheme, host and port of every URL; path and query are kept.
 */
public class OkHttpWrapper {
    private static final String SERVER_PROPERTY = "japan.server";
    /** Local error codes: request failed on the network; URL cannot be parsed. */
    private static final int ERROR_NETWORK = 20001;
    private static final int ERROR_URL = 20002;
    private static final String TAG = "OkHttpWrapper";

    private final OkHttpClient client = new OkHttpClient();
    /** Log requests and replies. */
    private final boolean print;

    public OkHttpWrapper(Context context, boolean print) {
        this.print = print;
    }

    public void post(Page page, String url, RequestBean bean, HttpResultInterface<String> callback) {
        enqueue(newRequest(page, url, bean, true), url, null, callback);
    }

    public void get(Page page, String url, RequestBean bean, HttpResultInterface<String> callback) {
        enqueue(newRequest(page, url, bean, false), url, null, callback);
    }

    public void postSync(Page page, String url, RequestBean bean, HttpResultInterface<String> callback) {
        execute(newRequest(page, url, bean, true), url, callback);
    }

    public void getSync(Page page, String url, RequestBean bean, HttpResultInterface<String> callback) {
        execute(newRequest(page, url, bean, false), url, callback);
    }

    /** Sends a GET and saves the reply body to destFileFullName; onSuccess gets that path. */
    public void download(Page page, String url, RequestBean bean, String destFileFullName,
                         HttpResultInterface<String> callback) {
        enqueue(newRequest(page, url, bean, false), url, destFileFullName, callback);
    }

    /** Posts a multipart form: extraParams as fields, the file under upLoadKey. */
    public void upload(Page page, String url, Map<String, String> headers, String upLoadKey, File file,
                       Map<String, String> extraParams, HttpResultInterface<String> callback) {
        HttpUrl httpUrl = route(url);
        Request request = null;
        if (httpUrl != null) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (extraParams != null) {
                for (Map.Entry<String, String> e : extraParams.entrySet()) {
                    if (e.getValue() != null) {
                        body.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            body.addFormDataPart(upLoadKey, file.getName(), RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), file));
            Request.Builder builder = newBuilder(page, httpUrl).post(body.build());
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            request = builder.build();
            log("UPLOAD " + httpUrl + " " + extraParams + " " + upLoadKey + "=" + file);
        }
        enqueue(request, url, null, callback);
    }

    /** Cancels the queued and running requests tagged with tag (a page). */
    public void cancelRequest(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Null when the URL cannot be parsed. */
    private Request newRequest(Page page, String url, RequestBean bean, boolean post) {
        HttpUrl httpUrl = route(url);
        if (httpUrl == null) {
            return null;
        }
        Map<String, String> fields = fields(bean);
        Request.Builder builder;
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder = newBuilder(page, httpUrl).post(form.build());
        } else {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            builder = newBuilder(page, query.build());
        }
        log((post ? "POST " : "GET ") + httpUrl + " " + fields);
        return builder.build();
    }

    private static Request.Builder newBuilder(Page page, HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url).tag(page);
        String agent = UserAgent.value();
        if (agent != null) {
            builder.header("User-Agent", agent);
        }
        return builder;
    }

    /** The URL with the configured server's scheme, host and port; null if unparsable. */
    private static HttpUrl route(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (httpUrl == null || server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl target = HttpUrl.parse(server);
        if (target == null) {
            throw new IllegalStateException(SERVER_PROPERTY + " is not a URL: " + server);
        }
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** The bean's non-null properties; strings as they are, other values as their JSON text. */
    private static Map<String, String> fields(RequestBean bean) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (bean == null) {
            return fields;
        }
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        for (Map.Entry<String, Object> e : json.entrySet()) {
            Object value = e.getValue();
            if (value instanceof String) {
                fields.put(e.getKey(), (String) value);
            } else if (value instanceof JSON) {
                fields.put(e.getKey(), ((JSON) value).toJSONString());
            } else if (value != null) {
                fields.put(e.getKey(), String.valueOf(value));
            }
        }
        return fields;
    }

    private void enqueue(Request request, String url, final String dest,
                         final HttpResultInterface<String> callback) {
        if (request == null) {
            fail(callback, new HttpError(ERROR_URL, "连接出错"), url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(callback, networkError(e), call.request().url().toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(call, response, dest, callback);
            }
        });
    }

    private void execute(Request request, String url, HttpResultInterface<String> callback) {
        if (request == null) {
            fail(callback, new HttpError(ERROR_URL, "连接出错"), url);
            return;
        }
        Call call = client.newCall(request);
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            if (!call.isCanceled()) {
                fail(callback, networkError(e), url);
            }
            return;
        }
        deliver(call, response, null, callback);
    }

    /** A 2xx reply gives its body (or, with dest, the saved path); any other status an HttpError. */
    private void deliver(Call call, Response response, String dest, HttpResultInterface<String> callback) {
        String result = null;
        HttpError error = null;
        try {
            if (!response.isSuccessful()) {
                error = new HttpError(response.code(), "网络异常-" + response.code());
                error.setDetailMessage(response.message());
            } else if (dest != null) {
                File file = new File(dest);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                try {
                    sink.writeAll(response.body().source());
                } finally {
                    sink.close();
                }
                result = dest;
            } else {
                result = response.body().string();
            }
        } catch (IOException e) {
            error = networkError(e);
        } finally {
            response.close();
        }
        if (call.isCanceled()) {
            return;
        }
        String url = response.request().url().toString();
        if (error != null) {
            fail(callback, error, url);
        } else {
            log("<- " + response.code() + " " + url + " " + result);
            callback.onSuccess(result);
        }
    }

    private void fail(HttpResultInterface<String> callback, HttpError error, String url) {
        log("<- " + url + " " + error);
        callback.onFailed(error);
    }

    private static HttpError networkError(IOException e) {
        HttpError error = new HttpError(ERROR_NETWORK, "网络异常");
        error.setDetailMessage(e.toString());
        return error;
    }

    private void log(String msg) {
        if (print) {
            Log.d(TAG, msg);
        }
    }
}
