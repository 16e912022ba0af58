/*
 * Checks the stroke-order question of the test screen and the two question holders. Tiles are
 * picked by tapping the image inside each tile. A right order gives a 回答正确 toast, and a wrong
 * order opens the stroke dialog. The holders must drop earlier picks when given new data, so only
 * picks made after the last setData reach the listener.
 */
package com.drabera.japan.home.test;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.japan.R;
import com.drabera.japan.dialog.PlayWordDiaolg;
import com.drabera.japan.http.entity.home.SelectSoundSubjectBean;
import com.drabera.japan.http.entity.home.SelectStepSubjectBean;
import com.drabera.japan.http.entity.home.SubjectClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextSubjectActivityTest extends AppTestBase {

    /** Picks the stroke tiles of the step question in the given order. */
    private static TextSubjectActivity pick(int... tiles) {
        TextSubjectActivity activity = Robolectric.buildActivity(TextSubjectActivity.class).setup().get();
        ViewGroup subject = activity.findViewById(R.id.subjectContentLayout);
        // Indexes 0 to 7 map to tiles v_1 to v_8; an index outside that range throws.
        int[] ids = {R.id.v_1, R.id.v_2, R.id.v_3, R.id.v_4, R.id.v_5, R.id.v_6, R.id.v_7, R.id.v_8};
        for (int tile : tiles) {
            subject.findViewById(ids[tile]).findViewById(R.id.imageView).performClick();
        }
        return activity;
    }

    @Test
    public void strokesPickedInOrderAreRight() {
        // Tiles v_1, v_2 and v_6, in that order, are the right strokes.
        pick(0, 1, 5);
        assertEquals("回答正确", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvCustomToast)).getText().toString());
    }

    @Test
    public void strokesPickedOutOfOrderShowTheStrokeDialog() {
        // The same three tiles with the first two swapped open PlayWordDiaolg, and the explanation
        // stays hidden.
        TextSubjectActivity activity = pick(1, 0, 5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayWordDiaolg);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.explainLayout).getVisibility());
    }

    @Test
    public void holdersGivenNewDataForgetTheEarlierPicks() {
        TextSubjectActivity activity = Robolectric.buildActivity(TextSubjectActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Every answer the holders report is added to answers, in order.
        SubjectClickListener listener = answersTo(answers);
        SelectStepSubjectHolder steps = new SelectStepSubjectHolder(activity);
        steps.setSubjectClickListener(listener);
        steps.setData(new SelectStepSubjectBean());
        steps.v1.findViewById(R.id.imageView).performClick();
        steps.v2.findViewById(R.id.imageView).performClick();
        // Had the two earlier picks been kept, the three picks after this call would not form the
        // one right answer.
        steps.setData(new SelectStepSubjectBean());
        for (View tile : new View[]{steps.v1, steps.v2, steps.v6}) {
            tile.findViewById(R.id.imageView).performClick();
        }
        // Exactly one answer, right, shows that the reset took place.
        assertEquals(Arrays.asList("right"), answers);

        SelectSoundSubjectHolder sound = new SelectSoundSubjectHolder(activity);
        sound.setSubjectClickListener(listener);
        sound.setData(new SelectSoundSubjectBean());
        sound.subjectLayout.getChildAt(0).performClick();
        // The option picked before this setData is forgotten, so submitting finds nothing chosen.
        sound.setData(new SelectSoundSubjectBean());
        click(sound.submitBtn);
        assertEquals("请作答！！！", toastText());
        // The empty submit adds no answer.
        assertEquals(Arrays.asList("right"), answers);
    }
}
