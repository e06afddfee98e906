/*
 * Checks that MyLifeService, once created, posts an event on the default EventBus whose model is
 * built from the stored birthday, and that destroying the service ends the timer thread it
 * started.
 */
package com.zi.lv.style.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zi.lv.style.activity.SetDateActivityTest;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyLifeServiceTest {

    @Test
    public void postsRefreshWithCurrentModelWhenCreated() throws Exception {
        LocalDate b = LocalDate.now().minusYears(20);
        // commit writes synchronously, so the values are in place before the service is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyLife", 0).edit()
                .putInt("birthday_year", b.getYear()).putInt("birthday_month", b.getMonthValue())
                .putInt("birthday_day", b.getDayOfMonth()).putInt("forecast_age", 70).commit();
        // The subscriber comes from SetDateActivityTest; its last field holds the latest event it
        // received, read below through last.model.
        SetDateActivityTest.Sub sub = new SetDateActivityTest.Sub();
        EventBus.getDefault().register(sub);
        Robolectric.buildService(MyLifeService.class).create();
        // Polls for at most 50 times 100 ms, 5 s in all; if no event arrives, last stays null and
        // the final assertion throws.
        for (int i = 0; i < 50 && sub.last == null; i++) Thread.sleep(100);
        EventBus.getDefault().unregister(sub);
        assertEquals(b.until(LocalDate.now(), ChronoUnit.DAYS), sub.last.model.getLifeDay());
    }

    @Test
    public void stopsItsTimerWhenDestroyed() throws Exception {
        // Threads alive before creation are recorded so that only a new thread named like
        // java.util.Timer's default, "Timer-" and a number, is taken as the service's timer.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ServiceController<MyLifeService> service = Robolectric.buildService(MyLifeService.class).create();
        Thread timer = null;
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().startsWith("Timer-") && !before.contains(t)) timer = t;
        service.destroy();
        // If no such thread was found, timer is null and the test fails here; otherwise destroy
        // must let it end within 5 s.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }
}
