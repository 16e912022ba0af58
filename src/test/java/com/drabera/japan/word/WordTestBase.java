package com.drabera.japan.word;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.AppTestBase;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.base.web.js.JavaMethod;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tests of the word area: a logged-in user with an app token, the pages of the stand-in server
 * and the JSON their controls hand to the bridge.
 */
public abstract class WordTestBase extends AppTestBase {

    /** Logs a new user in (server and app) with the given books in the plan; the server's user. */
    protected JSONObject login(String mobile, String nick, String... books) {
        String userToken = loginAs(mobile, nick).getUser_token();
        JSONObject user = server.state().userOf(Collections.singletonMap("user_token", userToken));
        user.put("plan", new JSONArray(new ArrayList<Object>(Arrays.asList(books))));
        return user;
    }

    /** A page of the server (path and query), as the web view would get it. */
    protected String page(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The page an app URL names, from this server (whatever host the URL names). */
    protected String pageOf(String appUrl) throws Exception {
        URL url = new URL(appUrl);
        return page(url.getPath() + "?" + url.getQuery());
    }

    /**
     * Plays a level on the game pages, answering the first right questions right and the others
     * wrong; the JSON the last page hands to WordshowAlert.
     */
    protected String playLevel(JSONObject user, String bid, int level, int right) throws Exception {
        String path = "/v1/Studyplangame/wordTopic";
        String html = page(path + "?user_token=" + user.getString("user_token") + "&bid=" + bid + "&level=" + level + "&page=1&isPrize=0");
        for (int n = 0; !html.contains("WordshowAlert"); n++) {
            Matcher word = Pattern.compile("<h1>(.*?)</h1>").matcher(html);
            assertTrue(word.find());
            String meaning = null;
            for (Object o : server.data().getJSONArray("words")) {
                if (((JSONObject) o).getString("ja_word").equals(word.group(1))) {
                    meaning = ((JSONObject) o).getString("cn_explanation");
                }
            }
            Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + (n < right ? meaning : "(?!" + meaning + "<)[^<]*") + "</a>").matcher(html);
            assertTrue(link.find());
            html = page(path + link.group(1));
        }
        return dataJson(html, 0);
    }

    /** The data-json of the index-th control of a page, the text the page hands to the bridge. */
    protected static String dataJson(String html, int index) {
        Matcher matcher = Pattern.compile("data-json=\"([^\"]*)\"").matcher(html);
        for (int i = 0; i <= index; i++) {
            if (!matcher.find()) {
                throw new AssertionError("no data-json " + index + " in " + html);
            }
        }
        return matcher.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** The view with the id once it is in the tree (a status layout takes the content out while loading). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T shown(View root, int id) throws Exception {
        waitFor(() -> root.findViewById(id) != null);
        return (T) root.findViewById(id);
    }

    /** The bridge the host's web view hands its page (nativeMethod). */
    protected static JavaMethod bridge(WebViewActivity host) {
        return (JavaMethod) shadowOf((WebView) host.findViewById(R.id.web_view)).getJavascriptInterface("nativeMethod");
    }
}
