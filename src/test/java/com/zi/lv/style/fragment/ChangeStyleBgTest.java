/*
 * Tests the style and background screens opened from the main drawer. openMenu builds a
 * MainActivity, taps a drawer entry and returns the intent it started for a result. That intent
 * builds the target screen and later hands RESULT_OK back to main so it reloads. Style choices are
 * single-select checkboxes saved as "battery_style" and "clock_style" in "MyLife", and a
 * non-default choice passes through the ad prompt first. The background screen stores an asset
 * path under "bg", and main falls back to its default image when a stored photo cannot be loaded.
 */
package com.zi.lv.style.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zi.lv.style.R;
import com.zi.lv.style.TestState;
import com.zi.lv.style.activity.ChangeBgActivity;
import com.zi.lv.style.activity.ChangeStyleActivity;
import com.zi.lv.style.activity.MainActivity;
import com.zi.lv.style.ads.AdSdkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangeStyleBgTest {
    /**
     * Set by openMenu and used later to feed results back to main.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestState.reset(false);
        AdSdkHelper.init(null);
        // Drains any work posted during SDK init before a test starts.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyLife", 0);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static boolean checked(Activity a, int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }

    /** Opens the drawer menu's item and starts the activity it launched for a result. */
    Intent openMenu(int pos) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView menu = main.findViewById(R.id.recycler_main1_menu);
        menu.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        // The returned intent is the request; receiveResult needs that same intent to route the
        // result back to main.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void styleChoiceGoesThroughTheAdAndShowsTheClock() {
        Intent i = openMenu(0);
        ChangeStyleActivity cs = Robolectric.buildActivity(ChangeStyleActivity.class, i).setup().get();
        // With nothing stored, style 1 of both kinds starts checked.
        assertTrue(checked(cs, R.id.cb_battery01) && checked(cs, R.id.cb_clock01));
        click(cs, R.id.fl_clock03);
        assertTrue(checked(cs, R.id.cb_clock03));
        // Checking clock 3 clears clock 1, because only one choice per kind can be checked.
        assertFalse(checked(cs, R.id.cb_clock01));
        click(cs, R.id.top_bar_right_image);
        // Saving a non-default choice only opens the prompt; the screen stays open until the
        // prompt is accepted.
        assertFalse(cs.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(cs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cs).getResultCode());
        assertEquals(3, sp().getInt("clock_style", 0));
        assertEquals(1, sp().getInt("battery_style", 0));
        shadowOf(main).receiveResult(i, Activity.RESULT_OK, null);
        idle();
        // Clock style 3 hides the first clock view and shows the second one with the clock2 face.
        assertEquals(View.GONE, main.findViewById(R.id.clock_main1_item1).getVisibility());
        View clock = main.findViewById(R.id.clock2_main1_item1);
        assertEquals(View.VISIBLE, clock.getVisibility());
        ImageView face = clock.findViewById(R.id.iv_view_bg);
        assertEquals(R.mipmap.ic_clock2_bg, shadowOf(face.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storedStylesAreCheckedBackKeepsThemDefaultsSaveAtOnce() {
        sp().edit().putInt("battery_style", 4).putInt("clock_style", 7).commit();
        ChangeStyleActivity cs = Robolectric.buildActivity(ChangeStyleActivity.class).setup().get();
        // A stored clock style of 7 has no checkbox, so clock 1 is checked instead, while battery
        // 4 is checked as stored.
        assertTrue(checked(cs, R.id.cb_battery04) && checked(cs, R.id.cb_clock01));
        click(cs, R.id.qmui_topbar_item_left_back);
        assertTrue(cs.isFinishing());
        // Back gives RESULT_CANCELED and leaves the stored styles untouched.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cs).getResultCode());
        assertEquals(4, sp().getInt("battery_style", 0));

        sp().edit().putInt("clock_style", 1).commit();
        cs = Robolectric.buildActivity(ChangeStyleActivity.class).setup().get();
        click(cs, R.id.fl_battery01);
        click(cs, R.id.top_bar_right_image);
        // With battery 1 and clock 1 the save skips the prompt and returns RESULT_OK at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Activity.RESULT_OK, shadowOf(cs).getResultCode());
        assertEquals(1, sp().getInt("battery_style", 0));
    }

    @Test
    public void backgroundChoiceIsStoredAndLoaded() {
        // The stored photo path does not exist, so opening main must fall back to the default
        // image and clear both keys.
        sp().edit().putBoolean("is_photo", true).putString("bg", "/gone.png").commit();
        Intent i = openMenu(1);
        ImageView bg = main.findViewById(R.id.iv_main1_bg);
        assertEquals(R.mipmap.ic_main1_default_bg, shadowOf(bg.getDrawable()).getCreatedFromResId());
        assertEquals("", sp().getString("bg", null));
        assertFalse(sp().getBoolean("is_photo", true));

        ChangeBgActivity cb = Robolectric.buildActivity(ChangeBgActivity.class, i).setup().get();
        RecyclerView list = cb.findViewById(R.id.recycler_change_bg);
        // Four backgrounds are listed with the first checked; tapping row 2 moves the check to it.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_item)).isChecked());
        list.getChildAt(2).performClick();
        idle();
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_item)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.cb_item)).isChecked());
        click(cb, R.id.top_bar_right_image);
        assertEquals(Activity.RESULT_OK, shadowOf(cb).getResultCode());
        // Row 2 maps to the stored path bg/bg02.png.
        assertEquals("bg/bg02.png", sp().getString("bg", null));
        shadowOf(main).receiveResult(i, Activity.RESULT_OK, null);
        idle();
        // The new image appears only after a delay, so the test polls for up to ten seconds,
        // sleeping 100 ms and draining the looper each time. It then checks the image is no longer
        // the default resource.
        for (int n = 0; n < 100 && bg.getDrawable() == null; n++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { }
            idle();
        }
        assertNotEquals(R.mipmap.ic_main1_default_bg, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }
}
