package com.drabera.japan.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabera.japan.AppTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;

/**
 * Helpers of the Discover tests: the pull-up of a list, started screens.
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
}
