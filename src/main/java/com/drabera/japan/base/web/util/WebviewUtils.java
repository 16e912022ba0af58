/*
 * Checks a WebView URL for marker text and returns true on a match; handleOpenWeixin also launches
 * an installed app by package name when its marker is found.
 */
package com.drabera.japan.base.web.util;

import android.view.View;

import com.framework.page.Page;
import com.drabera.japan.util.Utils;

public class WebviewUtils {
  private WebviewUtils() {
  }


  /**
   * 判断带有特定前缀的url, 执行对应的方法
   */

  public static boolean handleLogin(Page page, View view, String url) {
    return url.contains("LOGREN://LOGIN");
  }

  public static boolean handleOpenWeixin(Page page, String url) {
    boolean open = url.contains("weixin://");
    if (open) {
      Utils.openAppByPackageName(page.context(), "com.tencent.mm");
    }
    return open;
  }
}
