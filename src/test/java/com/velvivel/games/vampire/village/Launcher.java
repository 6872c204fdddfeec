/*
 * Walks the app from its launch intent. It builds each started activity and runs the main looper
 * for up to 30 seconds until that activity starts another, tapping Accept whenever it shows. It
 * prints each screen's visible texts and any open dialog, and stops at MainActivity or at a screen
 * that starts nothing.
 */
package com.velvivel.games.vampire.village;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvivel.games.vampire.village.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.StubServer;

/** The app's start here (not a test): the launcher activity under Robolectric, on the stand-ins,
 * printing each screen the user reaches up to the main list. Run: see README. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Creates the lifecycle-process provider, as a process start would, before any activity is
        // built.
        app.getContentResolver().query(Uri.parse("content://" + app.getPackageName() + ".lifecycle-process"), null, null, null, null);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (true) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            if (activity instanceof MainActivity) {
                // Gives posted work one second of looper time before the final print.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                print(activity);
                return;
            }
            boolean printed = false;
            long end = System.currentTimeMillis() + 30000;
            // Each pass advances the looper 100 ms and sleeps 10 ms of real time; the 30-second
            // limit is wall-clock time.
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                View accept = activity.findViewById(R.id.accept);
                // The button is clicked on every pass while it stays shown, and the screen is
                // printed each time.
                if (accept != null && accept.isShown()) {
                    print(activity);
                    printed = true;
                    System.out.println("  (tap: Accept)");
                    accept.performClick();
                }
            }
            // Screens without Accept are printed once, after they start another screen or time
            // out.
            if (!printed) {
                print(activity);
            }
            intent = shadowOf(activity).getNextStartedActivity();
            // After a timeout no intent is queued, which ends the walk.
            if (intent == null) {
                System.out.println("  (stayed here)");
                return;
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), "  [dialog] ");
        }
    }

    private static void texts(View view, String prefix) {
        // isShown also checks every ancestor, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(prefix + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), prefix);
            }
        }
    }
}
