package com.drabera.japan.word;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.AppTestBase;
import com.drabera.japan.user.UserCenter;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
        appToken();
        JSONObject user = server.state().userOf(Collections.singletonMap("user_token", userToken));
        user.put("plan", new JSONArray(new ArrayList<Object>(Arrays.asList(books))));
        return user;
    }

    /** Gives the app a token of this server, as the start screen does. */
    protected void appToken() {
        UserCenter.instance().setToken(server.state().issueToken());
    }

    /** A page of the server (path and query), as the web view would get it. */
    protected String page(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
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

    /**
     * Clicks the view after a frame (a dialog shown since the last frame attaches its views then)
     * and runs what the click posted: ButterKnife takes no click until that ran.
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out at a phone's size, as a frame would. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
