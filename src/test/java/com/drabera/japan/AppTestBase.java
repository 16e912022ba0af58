package com.drabera.japan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.http.HttpApiBase;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.user.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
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
        // SPApi keeps its preference groups from the first test's application.
        ReflectionHelpers.setStaticField(SPApi.class, "app", null);
        ReflectionHelpers.setStaticField(SPApi.class, "my", null);
        ReflectionHelpers.setStaticField(SPApi.class, "discover", null);
        // Earlier tests' pages stay registered on the default bus, which would reload them all.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The toast singleton keeps the toast of an earlier test's application.
        ReflectionHelpers.setField(CustomToast.INSTANCE, "mToast", null);
        // The app token the start screen would have fetched; the server takes no call without it.
        UserCenter.instance().setToken(server.state().issueToken());
    }

    /** A test holder's answer listener that notes each answer as "right" or "wrong". */
    protected static SubjectClickListener answersTo(final List<String> answers) {
        return new SubjectClickListener() {
            @Override
            public void onPlaySoundListener(String url) {
            }

            @Override
            public void onWrongListener(String answerWrong) {
                answers.add("wrong");
            }

            @Override
            public void onRightListener() {
                answers.add("right");
            }
        };
    }

    /**
     * ButterKnife's click listeners share one static flag that a click sets until a message posted
     * through the clicked view has run; a click on a view in no window (a row got from an adapter
     * in a test) never lets it go, and every later click in the JVM would be dropped.
     */
    @Before
    public void releaseClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Clicks the view with the main looper run before and after: ButterKnife's click listeners take
     * no other click until a message they posted through the view has run, which needs the view's
     * window attached (a dialog just shown attaches on the looper).
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing exactly this text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the view out at the given size, as a screen would. */
    protected static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The text of the app's latest (custom) toast, or null. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvCustomToast)).getText().toString();
    }

    /** Runs the main looper until the toast shows the text. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(toastText()));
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
    public void stopServer() throws Exception {
        // A request still in flight would answer into the next test's application.
        Dispatcher requests = ((OkHttpClient) ReflectionHelpers.getField(
                ReflectionHelpers.getField(HttpApiBase.getHttp(), "httpWrapper"), "client")).dispatcher();
        waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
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
