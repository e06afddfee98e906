/*
 * Robolectric tests for the main screen. setUp stores a birthday about thirty years and forty days
 * back and a forecast age of 80 in the "MyLife" preferences. start() drives the activity through
 * its lifecycle and lets its loading finish. The tests then check three things: the top tabs
 * switch pages, loading ends with the life service started, and the life pages show day, age and
 * remaining figures computed from that birthday.
 */
package com.zi.lv.style.activity;

import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zi.lv.style.R;
import com.zi.lv.style.ads.AdConfig;
import com.zi.lv.style.fragment.MainFragment;
import com.zi.lv.style.service.MyLifeService;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Forty days past a thirtieth birthday keeps the age at 30 and the 31st birthday roughly 325
     * days ahead, so none of the figures below sits on a boundary.
     */
    LocalDate birth = LocalDate.now().minusYears(30).minusDays(40);

    @Before
    public void setUp() {
        // AdConfig fields are static, so ads are switched off before any activity is built.
        AdConfig.adDisabled = true;
        // commit() writes synchronously, so the birthday and forecast age are stored before the
        // activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyLife", 0).edit()
                .putInt("birthday_year", birth.getYear()).putInt("birthday_month", birth.getMonthValue())
                .putInt("birthday_day", birth.getDayOfMonth()).putInt("forecast_age", 80).commit();
    }

    private MainActivity start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        // Right after create() a dialog is showing and no service has been started yet; both
        // change only after loading has run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(c.get()).peekNextStartedService());
        c.start().postCreate(null).resume().visible();
        // Advancing the paused main looper by one second runs the delayed work that ends loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return c.get();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchPagesAndLoadingEndsWithTheServiceStarted() {
        MainActivity a = start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MyLifeService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        QMUITabSegment seg = a.findViewById(R.id.tabSegment);
        QMUIViewPager pager = a.findViewById(R.id.pager);
        assertEquals("生事件个人中心", "" + seg.getTab(0).getText() + seg.getTab(1).getText() + seg.getTab(2).getText());
        // Tabs are tapped from last to first, so every tap moves the pager off its current page
        // and the assertion proves the tap did it.
        for (int i : new int[]{2, 1, 0}) {
            // The tab views are reached as children of the segment's first child.
            View tab = ((ViewGroup) seg.getChildAt(0)).getChildAt(i);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(i, pager.getCurrentItem());
        }
        // The pager is expected to ignore touches, which leaves page changes to the tabs.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0)));
    }

    @Test
    public void lifePagesShowElapsedAndRemainingFigures() {
        MainActivity a = start();
        MainFragment main = (MainFragment) a.getSupportFragmentManager().getFragments().get(0);
        Fragment clock = main.getChildFragmentManager().getFragments().get(0);
        Fragment count = main.getChildFragmentManager().getFragments().get(1);
        // d counts elapsed days and s the days left until the 80th birthday; with the setUp
        // birthday, d/365 is 30 and s/365 is 49, and the screens show these integer quotients.
        long d = DAYS.between(birth, LocalDate.now());
        long s = DAYS.between(LocalDate.now(), birth.plusYears(80));
        assertEquals(d + "", text(clock, R.id.tv_main1_item1_5));
        assertEquals(d / 365 + " 岁", text(clock, R.id.tv_age));
        assertEquals("距离31岁还有" + DAYS.between(LocalDate.now(), birth.plusYears(31)) + "天", text(clock, R.id.tv_main1_item1_1));
        assertEquals("你的人生还有" + s + "天", text(count, R.id.tv_main1_item2_1));
        assertEquals(s / 365 + "  年", text(count, R.id.tv_age));
        // The count page shows three times the remaining days in this field.
        assertEquals(s * 3 + "", text(count, R.id.tv_main1_item2_3));

        TabLayout tabs = main.getView().findViewById(R.id.tab_main1);
        assertEquals("今生余生", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText());
        // Clicking the second tab and idling must move the inner pager to page 1.
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((QMUIViewPager) main.getView().findViewById(R.id.vp_main1)).getCurrentItem());
    }
}
