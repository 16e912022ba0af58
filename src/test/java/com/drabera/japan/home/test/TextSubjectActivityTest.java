package com.drabera.japan.home.test;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.japan.R;
import com.drabera.japan.dialog.PlayWordDiaolg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextSubjectActivityTest extends AppTestBase {

    /** Picks the stroke tiles of the step question in the given order. */
    private static TextSubjectActivity pick(int... tiles) {
        TextSubjectActivity activity = Robolectric.buildActivity(TextSubjectActivity.class).setup().get();
        ViewGroup subject = activity.findViewById(R.id.subjectContentLayout);
        int[] ids = {R.id.v_1, R.id.v_2, R.id.v_3, R.id.v_4, R.id.v_5, R.id.v_6, R.id.v_7, R.id.v_8};
        for (int tile : tiles) {
            subject.findViewById(ids[tile]).findViewById(R.id.imageView).performClick();
        }
        return activity;
    }

    @Test
    public void strokesPickedInOrderAreRight() {
        pick(0, 1, 5);
        assertEquals("回答正确", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvCustomToast)).getText().toString());
    }

    @Test
    public void strokesPickedOutOfOrderShowTheStrokeDialog() {
        TextSubjectActivity activity = pick(1, 0, 5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayWordDiaolg);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.explainLayout).getVisibility());
    }
}
