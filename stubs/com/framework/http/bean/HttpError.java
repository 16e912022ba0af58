// Stand-in for the app maker's unpublished framework library: com.framework.http.bean.HttpError.
package com.framework.http.bean;

/**
 * A failed request. errCode is the numeric code (HTTP status or a local error number);
 * code is the text code the app compares, e.g. a server returnCode such as "10007-1".
 */
public class HttpError {
    private int errCode;
    private String code;
    private String errMessage;
    private String detailMessage;
    /** A cached reply body for the failed request, if any. */
    private String cache;

    public HttpError() {
    }

    /** Sets both codes: getErrCode() gives the number, getCode() its text. */
    public HttpError(int errCode, String errMessage) {
        this.errCode = errCode;
        this.code = String.valueOf(errCode);
        this.errMessage = errMessage;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getCache() {
        return cache;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    @Override
    public String toString() {
        return "HttpError{" + errCode + ", " + code + ", " + errMessage + ", " + detailMessage + "}";
    }
}
