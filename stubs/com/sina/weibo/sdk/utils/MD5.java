// Stand-in for the Weibo SDK's com.sina.weibo.sdk.utils.MD5 (SDK not served here).
package com.sina.weibo.sdk.utils;

import java.security.MessageDigest;

/**
 * MD5 digests.
 */
public class MD5 {

    /** MD5 of the text's bytes as 32 lowercase hex digits; null on failure. */
    public static String hexdigest(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
