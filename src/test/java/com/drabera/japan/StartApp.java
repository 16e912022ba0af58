/*
 * Runs the app from its start screen to the main screen against the StubServer from AppTestBase,
 * and prints the visible texts of each screen. start waits until the splash layout shows or
 * another activity has been started. It then moves the main looper on one second at a time,
 * printing the start screen each round, until StartActivity has started something. That intent
 * builds MainActivity. print and collect walk a window's view tree depth first, and a dialog still
 * showing over the main screen is printed last.
 */
package com.drabera.japan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.japan.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's start command: the stand-in server, then the launcher under Robolectric on to the
 * main screen, printing what each screen shows. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.baseUrl());
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The condition stores the started intent in next[0] as a side effect; the one-element
        // array is needed because a lambda can only capture effectively final locals. If the start
        // screen moves on at once, the loop below is skipped.
        waitFor(() -> start.findViewById(R.id.splash_layout).getVisibility() == View.VISIBLE
                || (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        print(start);
        while (next[0] == null) {
            // idleFor advances the looper's clock, so messages the start screen posted with a
            // delay come due without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(start);
            next[0] = shadowOf(start).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The tabs load from the server: let their replies arrive.
        for (int i = 0; i < 100; i++) {
            // The 100 rounds of running posted messages and sleeping 20 ms give replies arriving
            // on other threads about two seconds to be posted and handled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        print(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder text = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), text);
            System.out.println("[dialog]" + text);
        }
    }

    private static void print(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("[" + activity.getClass().getSimpleName() + "]" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view's whole subtree is skipped, so text under an invisible or gone parent is
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each text is prefixed with " | ", giving lines such as
        // "[MainActivity] | A | B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
