package com.drabera.japan.my;

import android.widget.TextView;
import android.widget.Toast;

import com.drabera.japan.AppTestBase;
import com.drabera.japan.R;
import com.drabera.japan.user.UserCenter;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * The My-tab tests: the app holds an app token of this test's server, as after the start.
 */
public abstract class MyTestBase extends AppTestBase {

    @Before
    public void takeAppToken() {
        UserCenter.instance().setToken(server.state().issueToken());
    }

    /** The text of the app's latest toast; null when none showed. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvCustomToast)).getText().toString();
    }
}
