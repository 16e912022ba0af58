// Stand-in for the app maker's unpublished framework library: com.framework.util.StringUtil.
package com.framework.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.framework.page.Page;

import java.util.regex.Pattern;

/**
 * String checks and helpers.
 */
public class StringUtil {
    /** Mainland China mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** 2-12 Chinese or English letters. */
    private static final Pattern NICK_NAME = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z]{2,12}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 13812345678 becomes 138****5678; a shorter text is returned as it is. */
    public static String changeMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static boolean isNickName(String nickName) {
        return nickName != null && NICK_NAME.matcher(nickName).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** Puts the text on the clipboard and tells the user. */
    public static void copyText2Clipboard(Page page, String text) {
        ClipboardManager clipboard = (ClipboardManager) page.context().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        page.showSuccessToast("复制成功");
    }
}
