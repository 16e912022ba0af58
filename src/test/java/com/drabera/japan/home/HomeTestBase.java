package com.drabera.japan.home;

import com.drabera.japan.AppTestBase;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.user.UserCenter;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as the start screen leaves it: holding an app token of the stand-in server, the study
 * rules not read yet.
 */
public abstract class HomeTestBase extends AppTestBase {

    @Before
    public void setUpApp() {
        UserCenter.instance().setToken(server.state().issueToken());
        // SPApi keeps its "app" preferences from the first test's application.
        SPApi.app().setOpenStudyRulePage(false);
        // ButterKnife turns its clicks off app-wide until a posted runnable runs; an earlier test
        // may have ended before it did.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
