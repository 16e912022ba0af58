package com.drabera.japan.http.entity;

/**
 * Envelope of every server reply: {"returnCode":"0","errorMsg":"...","data":...}. returnCode "0"
 * is success. data keeps the JSON text of whatever the server put there (object, array or
 * string), to be parsed into the caller's type.
 */
public class BaseResponseBean {
    private String returnCode;
    private String errorMsg;
    private String data;

    public BaseResponseBean() {
    }

    public BaseResponseBean(String returnCode, String errorMsg, String data) {
        this.returnCode = returnCode;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
