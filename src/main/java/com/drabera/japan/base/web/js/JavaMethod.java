/*
 * Bridges scripts running in a MyWebView to native screens, dialogs and toasts. Each
 * @JavascriptInterface method takes a JSON string or plain arguments from the page, logs it, and
 * acts through webView.getPage(): starting an activity, showing a dialog, or finishing the hosting
 * activity. The only state kept is the webView reference. Results for word tests travel to
 * WordResultActivity through MyApplication.app rather than intent extras. Exercise links are built
 * by getUrl, shared by clickItem and the fifty-sound result dialog.
 */
package com.drabera.japan.base.web.js;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.framework.util.ConvertUtil;
import com.framework.util.LogUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.base.web.MyWebView;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.dialog.FiftySoundResultDiaolg;
import com.drabera.japan.dialog.ShowErrorTestEndDiaolg;
import com.drabera.japan.dialog.WordCgLevelDiaolg;
import com.drabera.japan.dialog.WordResultDiaolg;
import com.drabera.japan.dialog.WordTTLGameResultDiaolg;
import com.drabera.japan.dialog.WordTTLGameShareDiaolg;
import com.drabera.japan.dialog.WordTYDSGameResultShareDiaolg;
import com.drabera.japan.home.HomeEvent;
import com.drabera.japan.home.study.HomeStudyActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.entity.home.FiftySoundResultBean;
import com.drabera.japan.http.entity.home.TTLDialogBean;
import com.drabera.japan.http.entity.my.SelectLevelBean;
import com.drabera.japan.http.entity.word.WordResultBean;
import com.drabera.japan.my.wordbook.error.ErrorWordTestActivity;
import com.drabera.japan.user.UserCenter;
import com.drabera.japan.util.DateFormatUtils;
import com.drabera.japan.util.ToolBarUtil;
import com.drabera.japan.word.WordResultActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaMethod {

    /**
     * Fixed at construction and used by every method to reach the hosting page; a null here would
     * make the bridge methods throw.
     */
    private final MyWebView webView;

    public JavaMethod(MyWebView webView) {
        this.webView = webView;
    }

    /**
     * WebView methods must run on the UI thread. Posting to the view queues loadUrl there, so this
     * can be called from a bridge method running on another thread.
     */
    private void postMethod(final String method) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(method);
            }
        });
    }

    /**
     * Drops back-stack history and the cache, including disk files because of the true flag. It
     * does nothing if the view is null.
     */
    private void clearHistory() {
        if (null != webView) {
            webView.clearHistory();
            webView.clearCache(true);
        }
    }

    /**
     * 点击切换练习内容
     * @param message 含 thisClass 与 row 字段的 json
     */
    @JavascriptInterface
    public void clickItem(String message) {
        LogUtil.Log("clickItem", message);
        try {
            // Nothing happens unless the user is logged in; isLogin is given the page, presumably
            // so it can react there.
            if (UserCenter.instance().isLogin(webView.getPage())) {
                JSONObject object = new JSONObject(message);
                String type = object.getString("thisClass");

                Intent intent;
                String row = object.getString("row");
                // This routing rule is shared with showAlert's onStudy. For example
                // {"thisClass":"1","row":"2"} opens HomeStudyActivity, while
                // {"thisClass":"4","row":"2"} or any row of "all" opens the full-screen web
                // exercise.
                if (row.equals("all") || type.equals("4") || type.equals("5")) {
                    intent = new Intent(webView.getPage().activity(), WebViewActivity.class);
                    intent.putExtra("url", getUrl(type, row));
                    intent.putExtra("full_screen", 1);
                } else {
                    intent = new Intent(webView.getPage().activity(), HomeStudyActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("row", row);
                }
                webView.getPage().startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the exercise URL from the token-bearing base URL, always requesting page 1.
     */
    public String getUrl(String type, String row) {
        String url = "https://japanapp.example/v1/Fiftytones/fiftytonesTopic";
        url = HttpApi.getUserTokenUrl(url);
        // The token may already have added a query string, so the separator is chosen to match.
        // For example, type "4" and row "all" append "&type=4&row=all&page=1" when a "?" is
        // present.
        if(url.contains("?"))
            url += "&type=" + type + "&row=" + row + "&page=1";
        else
            url += "?type=" + type + "&row=" + row + "&page=1";
        return url;

    }

    @JavascriptInterface
    public void clickWordLevel(String message) {
        LogUtil.Log("clickWordLevel", message);
        WordCgLevelDiaolg dialog = new WordCgLevelDiaolg(webView.getPage());
        // The whole message is parsed into a SelectLevelBean and handed to the dialog.
        dialog.setData(ConvertUtil.toObject(message, SelectLevelBean.class));

    }

    /**
     * 词书 : 复习词库-没有可复习的错误单词
     */
    @JavascriptInterface
    public void wrongTopicEmptyAlert() {
        LogUtil.Log("wrongTopicEmptyAlert", DateFormatUtils.long2Str(new Date().getTime(), true));
        MyApplication.app.showFailToast("当前词书没有可复习词汇");
        // Closes the review screen right after the toast, since there is nothing to review.
        webView.getPage().activity().finish();

    }

    /**
     * 五十音练习结果弹窗
     * @param mesg 结果 json
     */
    @JavascriptInterface
    public void showAlert(String mesg) {
        LogUtil.Log("showAlert", mesg);
        final FiftySoundResultDiaolg dialog = new FiftySoundResultDiaolg(webView.getPage());
        final FiftySoundResultBean bean = ConvertUtil.toObject(mesg, FiftySoundResultBean.class);

        dialog.setData(bean);
        dialog.setOnClickLinstener(new FiftySoundResultDiaolg.OnClickLinstener() {
            @Override
            public void onStudy() {
                Intent intent = null;
                // The checks run in order: web exercise first, then "over", then blank fields,
                // then the native study screen. A blank type or row with neither "all" nor "over"
                // only closes the dialog.
                if ("all".equals(bean.getNextRow()) ||
                        "4".equals(bean.getType()) || "5".equals(bean.getType())){
                    intent = new Intent(webView.getPage().activity(), WebViewActivity.class);
                    intent.putExtra("url", getUrl(bean.getType(), bean.getNextRow()));
                    intent.putExtra("full_screen", 1);
                }
                else if("over".equals(bean.getNextRow())){
                    webView.getPage().showFailToast("已经是最后一关了");
                    dialog.dismiss();
                    webView.getPage().activity().finish();
                    return;
                }else if(StringUtil.isBlank(bean.getType()) || StringUtil.isBlank(bean.getNextRow())){
                    dialog.dismiss();
                    return;
                }
                else {
                    intent = new Intent(webView.getPage().activity(), HomeStudyActivity.class);
                    intent.putExtra("type", bean.getType());
                    intent.putExtra("row", bean.getNextRow());
                }

                // The current page is finished after the next screen starts, so Back does not
                // return to the completed exercise.
                if(null != intent) {
                    webView.getPage().startActivity(intent);
                    webView.getPage().activity().finish();
                }
            }

            @Override
            public void onAgain() {
                Intent intent = new Intent(webView.getPage().activity(), WebViewActivity.class);
                // Restarts the same exercise by reopening the URL this page was launched with,
                // then finishes the old instance.
                intent.putExtra("url", webView.getPage().getIntent().getSerializableExtra("url"));
                intent.putExtra("full_screen", 1);
                webView.getPage().startActivity(intent);
                dialog.dismiss();
                webView.getPage().activity().finish();
            }
        });

        // Sent as soon as the dialog is set up, before the user picks either button.
        EventBus.getDefault().post(new HomeEvent());
    }

    /**
     * 词书-复习词库：错误面板结束
     */
    @JavascriptInterface
    public void wrongTopicEndAlert() {
        LogUtil.Log("wrongTopicEndAlert", DateFormatUtils.long2Str(new Date().getTime(), true));
        ShowErrorTestEndDiaolg dialog = new ShowErrorTestEndDiaolg(webView.getPage());
        dialog.setOnCloseListener(new ShowErrorTestEndDiaolg.onCloseListener() {
            @Override
            public void onClick() {
                webView.getPage().activity().finish();
            }
        });
        // The hosting activity closes only when the dialog's close listener fires.
        dialog.showDialog();
    }

    /**
     * 词书-复习词库：错误复习结束
     */
    @JavascriptInterface
    public void wrongReviewEndAlert() {
        LogUtil.Log("wrongReviewEndAlert", DateFormatUtils.long2Str(new Date().getTime(), true));
        // Going on to the error-word test replaces this page instead of stacking on top of it.
        Intent intent = new Intent(webView.getPage().activity(), ErrorWordTestActivity.class);
        webView.getPage().startActivity(intent);
        webView.getPage().activity().finish();
    }

    /**
     * 词书-结束弹窗
     */
    @JavascriptInterface
    public void WordshowAlert(String message) {
        LogUtil.Log("WordshowAlert", message);
        try {
            JSONObject object = new JSONObject(message);
            int star = object.getInt("star");
            // A star count of 0 stays on this page with a level dialog. Any other value leaves for
            // the result screen. A missing star field throws JSONException and nothing is shown.
            if (star == 0) {
                WordResultDiaolg dialog = new WordResultDiaolg(webView.getPage());
                dialog.setData(ConvertUtil.toObject(message, SelectLevelBean.class));
            }else {
                Intent intent = new Intent(webView.getPage().activity(), WordResultActivity.class);
                // The intent carries no extras; the parsed result is stored on the application
                // object before the activity starts.
                MyApplication.app.setWordResultBean(ConvertUtil.toObject(message, WordResultBean.class));
                webView.getPage().startActivity(intent);
                webView.getPage().activity().finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示
     *
     * @param success
     *            true 成功提示，false 失败提示
     * @param mesg
     *            提示内容
     */
    @JavascriptInterface
    public void showToast(boolean success, String mesg) {
        if (success) {
            webView.getPage().showSuccessToast(mesg);
        } else {
            webView.getPage().showFailToast(mesg);
        }
    }


    @JavascriptInterface
    public void back(String message) {
        LogUtil.Log("back", DateFormatUtils.long2Str(new Date().getTime(), true) + " message:" + message);
        // An empty message exits at once. Any other text, null included, becomes the title of a
        // confirm dialog whose exit button finishes the page and whose left button keeps the test
        // open.
        if ("".equals(message)) {
            webView.getPage().activity().finish();
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(webView.getPage());
            dialog.setLeftBtnText("继续测试");
            dialog.setRightText("毫不犹豫退出");
            dialog.setRightTextColor("#FC6A6A");
            dialog.setTitle(message);
            dialog.setConfirmOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.getPage().activity().finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * 返回上个界面
     */
    @JavascriptInterface
    public void back() {
        LogUtil.Log("back", DateFormatUtils.long2Str(new Date().getTime(), true));
        webView.getPage().activity().finish();
    }

    @JavascriptInterface
    public String get_height_top() {
        int top = MyApplication.app.getStatusHeight();
        LogUtil.Log("get_height_top", "dp:" + String.valueOf(top) + " px;" + ConvertUtil.px2dip(webView.getPage().context(), top));
        // The status bar height in pixels is converted to dp and returned as text, for the page to
        // use as top padding.
        return String.valueOf(ConvertUtil.px2dip(webView.getPage().context(), top));
    }

    @JavascriptInterface
    public String get_height_bottom() {
        // The navigation bar height is converted to dp the same way as the top height, for bottom
        // padding.
        int bottom = ToolBarUtil.getNavigationBarHeightIfRoom(webView.getPage().context());
        LogUtil.Log("get_height_bottom", "dp:" + String.valueOf(bottom) + " px;" + ConvertUtil.px2dip(webView.getPage().context(), bottom));

        return String.valueOf(ConvertUtil.px2dip(webView.getPage().context(), bottom));
    }

    @JavascriptInterface
    public void threeEndAlert(String message) {
        LogUtil.Log("threeEndAlert", message);
        try {
            JSONObject object = new JSONObject(message);
            final String qrcode = object.getString("qrcode_src");
            // Bridge calls arrive off the main thread, so the share dialog is built inside
            // runOnUiThread.
            webView.getPage().activity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WordTYDSGameResultShareDiaolg wordTYDSGameResultDiaolg = new WordTYDSGameResultShareDiaolg(webView.getPage());
                    wordTYDSGameResultDiaolg.setData(qrcode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void ttlResultDialog(String message) {
        LogUtil.Log("ttlResultDialog", message);
        TTLDialogBean ttlDialogBean = ConvertUtil.toObject(message, TTLDialogBean.class);

        // Type 1, or any type without a QR code, gets the plain result dialog. For example, type 2
        // with a non-blank qrcode_src gets the share dialog.
        if(ttlDialogBean.getType() == 1 || StringUtil.isBlank(ttlDialogBean.getQrcode_src())) {
            WordTTLGameResultDiaolg wordTTLGameResultDiaolg = new WordTTLGameResultDiaolg(webView.getPage());
            wordTTLGameResultDiaolg.setData(ttlDialogBean);
        }
        else {
            WordTTLGameShareDiaolg wordTTLGameShareDiaolg = new WordTTLGameShareDiaolg(webView.getPage());
            wordTTLGameShareDiaolg.setData(ttlDialogBean);
        }
    }

    @JavascriptInterface
    public void openWXProgram() {
        LogUtil.Log("openWXProgram", DateFormatUtils.long2Str(new Date().getTime(), true));
        try {
            IWXAPI api;
            // Builds the API and the launch request on each call; any exception from the SDK is
            // caught below and only its message is logged.
            api = WXAPIFactory.createWXAPI(webView.getPage().context(), "YOUR_WX_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "pages/contact/contact"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            ////可选打开 开发版，体验版和正式版
            req.miniprogramType = 0;
            api.sendReq(req);
        }catch (Exception ex){
            LogUtil.Log("openWXProgram", " 异常：" + ex.getMessage());
        }

    }
}
