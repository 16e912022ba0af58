/*
 * Drives profile editing in UserInfoActivity: the test changes nickname, sex, birthday, city and
 * photo through their own screens and dialogs, saves them to the fake server and reads them back
 * in a newly opened screen. Child screens are built from the intent the profile screen started.
 * Their result intents are handed back with receiveResult, since Robolectric neither starts nor
 * returns from them itself. The second test makes the save fail by changing the server's token for
 * the user.
 */
package com.drabera.japan.my.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.AppTestBase;
import com.drabera.japan.my.user.city.SelectCityActivity;
import com.drabera.japan.ui.ToolBarTitleView;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        String id = loginAs("13800000021", "小林").getAcc_id();
        // Seeded so the birthday picker opens at a known date; the year is later moved on by one.
        server.state().user(id).put("user_age", "1995-05-20");
        UserInfoActivity activity = open();
        // These are the defaults of a freshly signed-in user with no words learned yet.
        assertEquals("男", text(activity, R.id.sexText));
        assertEquals("北京", text(activity, R.id.cityText));
        assertEquals("背词量0个", text(activity, R.id.backText));
        assertEquals("日语萌新", text(activity, R.id.backName));

        click(activity.findViewById(R.id.nickLayout));
        Intent nickIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("小林", nickIntent.getStringExtra("nickname"));
        NikeNameActivity nick = Robolectric.buildActivity(NikeNameActivity.class, nickIntent).setup().get();
        ((EditText) nick.findViewById(R.id.nickName)).setText("小林子");
        // Three characters typed, out of a maximum of twelve.
        assertEquals("3/12", text(nick, R.id.sizeText));
        ((ToolBarTitleView) nick.findViewById(R.id.title)).getRight_btn_tv().performClick();
        // Delivers the nickname screen's result to the profile screen, as onActivityResult would
        // receive it.
        shadowOf(activity).receiveResult(nickIntent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());

        click(activity.findViewById(R.id.sexLayout));
        // Choosing the dialog's female option sets the value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.femaleText));

        click(activity.findViewById(R.id.birthdayLayout));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = views(picker.getWindow().getDecorView());
        // Year, month, day: opened at the shown birthday, moved one year on.
        ((NumberPicker) find(views, NumberPicker.class)).setValue(1996);
        for (View view : views) {
            // Presses the confirm button, found by its text among all the views of the dialog.
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }

        click(activity.findViewById(R.id.cityLayout));
        Intent cityIntent = shadowOf(activity).getNextStartedActivity();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, cityIntent).setup().get();
        ListView cities = city.findViewById(R.id.listView);
        // Picks the city row at position 1, which the reopened screen later shows as Shanghai.
        cities.performItemClick(null, 1, 1);
        shadowOf(activity).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());

        // Hands over one photo as the picker would; the saved image comes from it.
        activity.takeSuccess(new TResult(new ArrayList<>(Collections.singletonList(photo()))));
        click(activity.findViewById(R.id.saveBtn));
        waitFor(activity::isFinishing);
        assertEquals("保存成功", toastText());
        JSONObject user = server.state().user(id);
        // The photo is stored as a data URI string, not as a file path.
        assertTrue(user.getString("user_img_src").startsWith("data:image/"));

        // A new screen loads everything from the server again, so these values prove the save and
        // not just the screen's local state.
        UserInfoActivity again = open();
        assertEquals("小林子", text(again, R.id.nickName));
        assertEquals("女", text(again, R.id.sexText));
        assertEquals("1996-05-20", text(again, R.id.birthdayText));
        assertEquals("上海", text(again, R.id.cityText));
        click(again.findViewById(R.id.backTextLayout));
        assertEquals(MedalInfoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The application-wide user object carries the same image the server stored.
        assertEquals(user.getString("user_img_src"), MyApplication.app.getUser_img_src());
    }

    @Test
    public void aFailedSaveKeepsTheScreenToTryAgain() throws Exception {
        String id = loginAs("13800000022", "小野").getAcc_id();
        UserInfoActivity activity = open();
        // Signed in elsewhere meanwhile: this session's user token is no longer known.
        server.state().user(id).put("user_token", "other");
        click(activity.findViewById(R.id.saveBtn));
        // The save is answered with a not-signed-in toast. The button is enabled again and the
        // screen stays open, so the user can retry.
        waitForToast("请先登录");
        assertTrue(activity.findViewById(R.id.saveBtn).isEnabled());
        assertFalse(activity.isFinishing());
    }

    /** The profile screen once it shows the server's profile. */
    private UserInfoActivity open() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waits until the nickname is filled, the sign that the server's profile has been bound.
        waitFor(() -> activity.findViewById(R.id.nickName) != null && text(activity, R.id.nickName).length() > 0);
        return activity;
    }

    /** A photo as the photo picker hands it over. */
    private TImage photo() throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 bitmap written as PNG; its content does not matter here.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new TImage(file.getPath(), file.getPath());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Flattens the tree depth-first, each parent before its children; a leaf view yields a list
     * holding only itself.
     */
    private static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /**
     * Returns the first view of the given type in list order, or null if none matches.
     */
    private static View find(List<View> views, Class<?> type) {
        for (View view : views) {
            if (type.isInstance(view)) {
                return view;
            }
        }
        return null;
    }
}
