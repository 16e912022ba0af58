/*
 * Checks the play-count dialog for a logged-in user. After setData and an idle of the main looper,
 * the first option carries the highlight colour. Clicking the third option then shows a toast,
 * closes the dialog and stores 3 locally, and later on the fake server.
 */
package com.drabera.japan.dialog;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.graphics.Color;
import android.widget.TextView;

import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.sharepreference.SPApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPlaySoundNumDialogTest extends AppTestBase {

    @Test
    public void theChosenPlayCountIsKeptAndSavedOnTheServer() throws Exception {
        UserInfoBean user = loginAs("13800000041", "小林");
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectPlaySoundNumDialog dialog = new SelectPlaySoundNumDialog(page);
        dialog.setData();
        // Idles the main looper so that anything setData posted has run before the colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Before any click, only the first option is checked for the highlight colour.
        assertEquals(Color.parseColor("#fffb7c76"), ((TextView) dialog.findViewById(R.id.oneText)).getCurrentTextColor());

        dialog.findViewById(R.id.threeText).performClick();
        assertEquals("修改成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvCustomToast)).getText().toString());
        assertTrue(!dialog.isShowing());
        assertEquals(3, SPApi.user().getAutoPlayFrequency());
        // The local value is asserted at once, but the server copy is polled, because the save
        // finishes off the test thread; the server keeps the value as the string 3.
        waitFor(() -> "3".equals(server.state().user(user.getAcc_id()).getString("auto_play_frequency")));
    }
}
