/*
 * Tests for the birthday and forecast-age screen. In first setup it rejects a missing date, an
 * empty age and a zero age with one toast each. It then saves the date and age in the "MyLife"
 * preferences, seeds the event table and opens the main screen. Launched with flag 1, it prefills
 * the stored values, saves a new age, posts a MessageEvent with the recomputed remaining days and
 * closes.
 */
package com.zi.lv.style.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zi.lv.style.R;
import com.zi.lv.style.entity.MessageEvent;
import com.zi.lv.style.entity.MyLifeEventModel;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetDateActivityTest {

    /**
     * EventBus subscriber that keeps the last MessageEvent it received; the field is volatile so a
     * post made on another thread is still seen by the test thread.
     */
    public static class Sub {
        public volatile MessageEvent last;

        @Subscribe
        public void on(MessageEvent e) {
            last = e;
        }
    }

    /**
     * Types the age, taps submit and checks the toast that tap produced; resetting first means an
     * older toast cannot match, and an expected null means no toast at all.
     */
    private static void submit(SetDateActivity a, String age, String toast) {
        ((EditText) a.findViewById(R.id.et_set_date_forecast_age)).setText(age);
        ShadowToast.reset();
        a.findViewById(R.id.tv_set_date_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstSetupValidatesSavesSeedsAndOpensMain() throws Exception {
        SetDateActivity a = Robolectric.buildActivity(SetDateActivity.class).setup().get();
        submit(a, "80", "请选择你的出生日期！");
        a.findViewById(R.id.tv_set_date_birthday).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 here is March and the label reads 1990-3-7
        // without padding.
        d.updateDate(1990, 2, 7);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-3-7", ((TextView) a.findViewById(R.id.tv_set_date_birthday)).getText().toString());
        submit(a, "", "请设置你的预测年龄！");
        submit(a, "0", "预测年龄必须大于0岁！");
        // A valid submit shows no toast at once.
        submit(a, "80", null);
        SharedPreferences sp = a.getSharedPreferences("MyLife", 0);
        assertEquals("1990-3-7", sp.getString("birthday", ""));
        assertEquals(1990, sp.getInt("birthday_year", 0));
        assertEquals(3, sp.getInt("birthday_month", 0));
        assertEquals(7, sp.getInt("birthday_day", 0));
        assertEquals(80, sp.getInt("forecast_age", 0));
        // Saving completes later, so the test sleeps and drains the looper up to fifty times,
        // about five seconds, until the activity is finishing.
        for (int i = 0; i < 50 && !a.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // First setup seeds six default events into LitePal.
        assertEquals(6, LitePal.findAll(MyLifeEventModel.class).size());
    }

    @Test
    public void editFromSettingsPostsRefreshAndCloses() {
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("MyLife", 0).edit();
        e.putString("birthday", "1990-3-7").putInt("birthday_year", 1990).putInt("birthday_month", 3)
                .putInt("birthday_day", 7).putInt("forecast_age", 80).commit();
        Sub sub = new Sub();
        EventBus.getDefault().register(sub);
        // Extra flag 1 opens the screen in edit mode over the stored values.
        SetDateActivity a = Robolectric.buildActivity(SetDateActivity.class,
                new Intent().putExtra("flag", 1)).setup().get();
        assertEquals("1990-3-7", ((TextView) a.findViewById(R.id.tv_set_date_birthday)).getText().toString());
        assertEquals("80", ((EditText) a.findViewById(R.id.et_set_date_forecast_age)).getText().toString());
        submit(a, "100", "修改成功！");
        // Unregistering keeps this subscriber out of the default bus for later tests.
        EventBus.getDefault().unregister(sub);
        assertTrue(a.isFinishing());
        // With the age raised to 100, the end date is 1990-3-7 plus 100 years, that is 2090-3-7,
        // and the posted model carries the days from today to it.
        assertEquals(LocalDate.now().until(LocalDate.of(2090, 3, 7), ChronoUnit.DAYS),
                sub.last.model.getSurplusDay());
        assertEquals(100, a.getSharedPreferences("MyLife", 0).getInt("forecast_age", 0));
    }
}
