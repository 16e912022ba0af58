package com.drabera.japan.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.japan.AppTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;

/**
 * Helpers of the Discover tests: the pull-up of a list, started screens, view lookup.
 */
public abstract class DiscoverTestBase extends AppTestBase {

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
