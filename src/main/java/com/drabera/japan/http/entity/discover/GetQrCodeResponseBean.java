/*
 * Adds a qrcode text to the common reply envelope; it must be base64-decoded before it can be
 * drawn.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * QR code image as base64 text.
 */
public class GetQrCodeResponseBean extends BaseResponseBean {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
