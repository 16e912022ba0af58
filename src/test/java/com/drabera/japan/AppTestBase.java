package com.drabera.japan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.user.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Starts the stand-in server on a free port and points the app's requests at it.
 */
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("japan.server", server.baseUrl());
        // The user lives in a static of the app, which outlasts each test's application.
        UserCenter.instance().setUserInfo(null);
    }

    /**
     * A user the server knows, logged in on the app as a login would leave it.
     */
    protected UserInfoBean loginAs(String mobile, String nickName) {
        JSONObject user = new JSONObject();
        user.put("user_mobile", mobile);
        user.put("nick_name", nickName);
        user.put("user_sex", 1);
        user.put("city", "北京");
        user.put("is_auto_play", 1);
        user.put("auto_play_frequency", 1);
        user.put("is_receive_msg", 1);
        server.state().addUser(user);
        UserInfoBean bean = JSON.parseObject(user.toJSONString(), UserInfoBean.class);
        UserCenter.instance().register(RuntimeEnvironment.getApplication(), bean);
        return bean;
    }

    @After
    public void stopServer() {
        System.clearProperty("japan.server");
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds; requests answer on other threads.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
