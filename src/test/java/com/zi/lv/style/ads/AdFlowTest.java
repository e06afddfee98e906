/*
 * Tests the ad flow driven through AdManager and the static AdConfig counters. Saving a style
 * shows a banner and a prompt; accepting shows the full-screen ad and lets only the screen that
 * started the flow go on, while cancelling changes nothing. The event list's add button goes
 * through the counter path, and disabled ads skip everything. Counters wrap after their cycle, and
 * the banner's dislike dialog removes the banner. setUp resets shared state and fixes the cycles
 * before AdSdkHelper.init, so each test starts alike.
 */
package com.zi.lv.style.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.zi.lv.style.R;
import com.zi.lv.style.TestState;
import com.zi.lv.style.activity.ChangeStyleActivity;
import com.zi.lv.style.activity.EventModifyActivity;
import com.zi.lv.style.activity.MainActivity;
import com.zi.lv.style.fragment.EventListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    @Before
    public void setUp() throws Exception {
        TestState.reset(false);
        // Small cycles make the wrap-around visible within a few calls.
        AdConfig.fullScreenCycle = 2;
        AdConfig.interstitialCycle = 1;
        AdSdkHelper.init(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the style screen, picks another battery style and taps save: the ad flow starts. */
    static ChangeStyleActivity saveStyle() {
        ChangeStyleActivity a = Robolectric.buildActivity(ChangeStyleActivity.class).setup().get();
        idle();
        // Picking battery style 2 before saving is what sends the save through the ad flow.
        a.findViewById(R.id.fl_battery02).performClick();
        a.findViewById(R.id.top_bar_right_image).performClick();
        idle();
        return a;
    }

    static void clickPrompt(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void promptAcceptShowsTheAdAndOnlyTheStartingScreenGoesOn() {
        // A MainActivity is built first so the test can check the ad result finishes the style
        // screen and starts nothing from main.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChangeStyleActivity a = saveStyle();
        // Before the prompt is answered, the banner is the single child of the ad container.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount());
        clickPrompt(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, AdConfig.fullScreenCounter);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void promptCancelLeavesTheCounterAndPostsNothing() {
        ChangeStyleActivity a = saveStyle();
        clickPrompt(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, AdConfig.fullScreenCounter);
        assertFalse(a.isFinishing());
    }

    @Test
    public void fragmentFlowByCounterReachesOnlyTheFragment() {
        // The extra ChangeStyleActivity exists only to show that a flow started from main's
        // fragment does not finish it.
        AdConfig.downloadType = 1;
        Activity other = Robolectric.buildActivity(ChangeStyleActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof EventListFragment) f.getView().findViewById(R.id.top_bar_right_image).performClick();
        idle();
        assertEquals(1, AdConfig.fullScreenCounter);
        assertEquals(EventModifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(other.isFinishing());
    }

    @Test
    public void disabledAdsSkipTheFlow() {
        AdConfig.adDisabled = true;
        ChangeStyleActivity a = saveStyle();
        assertTrue(a.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount());
        // Even a direct counter call leaves the counter at 0 while ads are disabled.
        AdManager.getInstance().showAdByCounter();
        assertEquals(0, AdConfig.fullScreenCounter);
    }

    @Test
    public void countersWrapAfterTheirCycle() {
        AdManager m = AdManager.getInstance().setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Expected trace: with fullScreenCycle 2 the counter reads 1, 2, 0, 1, climbing to the
        // cycle and then resetting on the next call. showAdWithPrompt continues the same counter
        // with 2, 0. With interstitialCycle 1 the interstitial counter reads 1, 0, 1.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            m.showAdByCounter();
            s.append(AdConfig.fullScreenCounter);
        }
        for (int i = 0; i < 2; i++) {
            m.showAdWithPrompt();
            s.append(AdConfig.fullScreenCounter);
        }
        for (int i = 0; i < 3; i++) {
            m.showInterstitialAd();
            s.append(AdConfig.interstitialCounter);
        }
        assertEquals("120120101", s.toString());
    }

    @Test
    public void bannerDislikeListsNestedWordsFlatAndItsPickEmptiesTheContainer() {
        EventModifyActivity a = Robolectric.buildActivity(EventModifyActivity.class).setup().get();
        idle();
        ViewGroup container = a.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        DislikeDialog d = (DislikeDialog) ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.lv_dislike_custom);
        ListAdapter ad = lv.getAdapter();
        StringBuilder s = new StringBuilder();
        // Names are read through the adapter items, so the nested filter words must come out as
        // one flat list of four.
        for (int i = 0; i < ad.getCount(); i++) s.append(((FilterWord) ad.getItem(i)).getName()).append('|');
        assertEquals("Not interested|Seen too often|Misleading|Low quality|", s.toString());
        // Picking a word, here the third, dismisses the dialog and removes the banner from its
        // container.
        shadowOf(lv).performItemClick(2);
        assertFalse(d.isShowing());
        assertEquals(0, container.getChildCount());
    }
}
