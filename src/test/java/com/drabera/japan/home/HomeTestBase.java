package com.drabera.japan.home;

import com.drabera.japan.AppTestBase;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.user.UserCenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

/**
 * The app as the start screen leaves it: holding an app token of the stand-in server, the study
 * rules not read yet.
 */
public abstract class HomeTestBase extends AppTestBase {

    @Before
    public void appToken() {
        UserCenter.instance().setToken(server.state().issueToken());
        // SPApi keeps its "app" preferences from the first test's application.
        SPApi.app().setOpenStudyRulePage(false);
    }

    /** Runs what clicks left queued (ButterKnife re-enables its clicks app-wide from there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
