/*
 * Bundles a file upload's inputs: the local path, request headers, the form field name for the
 * file, and extra form fields. It offers getters only, with no setters.
 */
package com.drabera.japan.http.param;

import java.util.Map;

/**
 * 文件上传参数
 */

public class FileBean {
    /**
     * 本地文件路径
     */
    private String fileSrc;
    /**
     * 请求头
     */
    private Map<String, String> headers;
    /**
     * 文件对应的表单字段名
     */
    private String upLoadKey;
    /**
     * 附加表单参数
     */
    private Map<String, String> extraParms;

    public String getFileSrc() {
        return fileSrc;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUpLoadKey() {
        return upLoadKey;
    }

    public Map<String, String> getExtraParms() {
        return extraParms;
    }
}
