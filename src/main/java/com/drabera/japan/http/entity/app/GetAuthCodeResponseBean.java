/*
 * Holds one int send status, without extending BaseResponseBean; the status is 0 until set, so it
 * matches SEND_STATUS_SUCCESS only once it is set to 1.
 */
package com.drabera.japan.http.entity.app;

public class GetAuthCodeResponseBean {
    public static final int SEND_STATUS_SUCCESS = 1;
    private int send_status;

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }
}
