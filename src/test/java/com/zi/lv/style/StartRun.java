/*
 * Navigation follows started-activity intents. open builds and sets up the target activity; follow
 * runs the main looper until the current screen starts another, then opens that one. Both starts
 * run in one test method on the same Robolectric application, so preferences the first start
 * writes are read by the second.
 */
package com.zi.lv.style;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zi.lv.style.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app from its launcher activity and prints each screen it reaches (README's start
 * command; not part of the test run). The first start agrees to the consent dialog and goes
 * through the splash to the first setup, which is filled in; the second start finds the stored
 * birthday and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() throws Exception {
        System.out.println("== first start");
        Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // Null or hidden when the agreement is already stored, so the click only happens if the
        // dialog is up.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("   consent dialog shown; agreeing");
            consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Two hops: the launcher activity starts the splash, and the splash starts the first setup
        // screen, which the form steps below fill in.
        activity = follow(follow(activity));
        ((DatePickerDialog) dialogAfterClick(activity, R.id.tv_set_date_birthday)).updateDate(1990, 2, 7);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive click posted, so the picked birthday is set before the age is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_set_date_forecast_age)).setText("80");
        // Picker months count from 0, so the 2 passed to updateDate above is the third month
        // printed here.
        System.out.println("   birthday 1990-3-7, forecast age 80; submitting");
        // Submitting makes the setup screen start the next one, which follow then opens.
        activity.findViewById(R.id.tv_set_date_submit).performClick();
        // The returned screen is not used further; this only waits until the setup screen has
        // moved on.
        follow(activity);

        System.out.println("== second start");
        // Same launcher intent as before. Now that a birthday is stored, two hops end at the main
        // screen.
        follow(follow(open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class))));
    }

    /**
     * Returns the newest dialog after the click, typed Object, so each caller casts it to the
     * dialog kind it expects.
     */
    private static Object dialogAfterClick(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Only the class name is taken from the component. The intent itself goes to
        // buildActivity, so its extras reach the new activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Null when the screen's layout has no such view; then only the class name is printed.
        QMUITabSegment tabs = activity.findViewById(R.id.tabSegment);
        System.out.println("-> " + type.getSimpleName() + (tabs == null ? "" : " with " + tabs.getTabCount() + " tabs"));
        return activity;
    }

    /** Runs the main looper (and waits for background work) until the activity starts another. */
    private static Activity follow(Activity from) throws Exception {
        // Up to 200 rounds, each 200ms of looper time plus 20ms of real sleep so background
        // threads can post their results. That is about 40 seconds of simulated time before giving
        // up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return open(next);
            }
            Thread.sleep(20);
        }
        // Thrown when no screen was started, which also stops the run at that point.
        throw new AssertionError(from.getClass().getSimpleName() + " opened no other screen");
    }
}
