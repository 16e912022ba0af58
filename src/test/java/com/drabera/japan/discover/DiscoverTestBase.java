package com.drabera.japan.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.japan.AppTestBase;
import com.drabera.japan.R;
import com.drabera.japan.user.UserCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Helpers of the Discover tests: the pull-up of a list, toasts, started screens, view lookup.
 */
public abstract class DiscoverTestBase extends AppTestBase {

    /** The app token the start screen would have fetched. */
    @Before
    public void appToken() {
        UserCenter.instance().setToken(server.state().issueToken());
    }

    /**
     * Taps the view. ButterKnife takes one tap per frame and lets the next one through when the
     * view's queue runs, which a view not on screen never does; so that is done here.
     */
    protected static void click(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        assertTrue(view.performClick());
        enabled.set(null, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list up to load more, as the user would; the layout must offer it. */
    protected static void loadMore(SmartRefreshLayout layout) throws Exception {
        assertTrue("load more is off", field(layout, "mEnableLoadMore"));
        OnLoadMoreListener listener = field(layout, "mLoadMoreListener");
        listener.onLoadMore(layout);
    }

    protected static boolean loadMoreEnabled(SmartRefreshLayout layout) throws Exception {
        return field(layout, "mEnableLoadMore");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(SmartRefreshLayout layout, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(layout);
    }

    /** Text of the latest toast (the app's toasts are custom views). */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvCustomToast)).getText().toString();
    }

    /** The next screen the activity started, of the given class. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("no " + screen.getSimpleName() + " started",
                intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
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
}
