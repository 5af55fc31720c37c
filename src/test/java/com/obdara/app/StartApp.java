package com.obdara.app;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdara.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start, not a test: launches MainActivity under Robolectric against the server
 * that the app's settings name, runs its looper, and prints the texts of the dialog it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so whatever it
        // posts while starting waits on the main looper until idleUntil runs it.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait is capped at 10 s of wall time, so a dialog that comes later is reported as no
        // dialog.
        if (TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null)) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("The app shows a dialog:");
            printTexts(dialog.getWindow().getDecorView());
        } else {
            System.out.println("The app started and showed no dialog.");
        }
    }

    private static void printTexts(View view) {
        // Text views that are hidden or gone are left out. A TextView is not a ViewGroup, so its
        // branch ends here.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
