package com.zi.lv.style.service;

import static org.junit.Assert.assertEquals;

import com.zi.lv.style.activity.SetDateActivityTest;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyLifeServiceTest {

    @Test
    public void postsRefreshWithCurrentModelWhenCreated() throws Exception {
        LocalDate b = LocalDate.now().minusYears(20);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyLife", 0).edit()
                .putInt("birthday_year", b.getYear()).putInt("birthday_month", b.getMonthValue())
                .putInt("birthday_day", b.getDayOfMonth()).putInt("forecast_age", 70).commit();
        SetDateActivityTest.Sub sub = new SetDateActivityTest.Sub();
        EventBus.getDefault().register(sub);
        Robolectric.buildService(MyLifeService.class).create();
        for (int i = 0; i < 50 && sub.last == null; i++) Thread.sleep(100);
        EventBus.getDefault().unregister(sub);
        assertEquals(b.until(LocalDate.now(), ChronoUnit.DAYS), sub.last.model.getLifeDay());
    }
}
