/*
 * Checks LifeCalendar's loaded model against figures computed separately with java.time: days
 * lived and days left, their whole-year, 30-day-month and week quotients, minutes and hours, and
 * the next-birthday text. Each check writes a birthday and a forecast age to the MyLife
 * preferences through SpUtils, loads the model, and compares every getter, labelling any failure
 * with the birthday and age used.
 */
package com.zi.lv.style.helper;

import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;

import com.zi.lv.style.entity.MyLifeModel;

import java.time.LocalDate;
import java.time.Year;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifeCalendarTest {

    /**
     * Writes all four keys before loading, so each call replaces whatever an earlier call in the
     * same test stored.
     */
    static MyLifeModel load(LocalDate b, int age) {
        SpUtils sp = new SpUtils(RuntimeEnvironment.getApplication(), "MyLife");
        sp.putInt("birthday_year", b.getYear());
        sp.putInt("birthday_month", b.getMonthValue());
        sp.putInt("birthday_day", b.getDayOfMonth());
        sp.putInt("forecast_age", age);
        return LifeCalendar.loadLifeModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void figuresAndNextBirthdayMatchTheCalendar() {
        LocalDate t = LocalDate.now();
        // Offsets from 0 to 400 days put the birthday and the forecast end on both sides of today,
        // up to more than a year away.
        for (long k : new long[]{0, 1, 9, 40, 200, 400}) {
            check(t, t.plusDays(k).minusYears(30), 30); // birthday and end k days ahead
            check(t, t.minusDays(k).minusYears(30), 80); // birthday k days ago
            check(t, t.minusDays(k), 80); // born this year (or last)
        }
        // A 29 February birthday and a fixed summer date exercise the leap-year and fixed-calendar
        // paths whatever today is.
        check(t, LocalDate.of(2000, 2, 29), 80);
        check(t, LocalDate.of(1990, 7, 29), 80);
    }

    static void check(LocalDate t, LocalDate b, int f) {
        MyLifeModel m = load(b, f);
        String at = b + " " + f;
        // Expected figures use truncating division of whole days; for d = 1000, years are 2,
        // months 33 and weeks 142.
        long d = DAYS.between(b, t);
        assertEquals(at, d, m.getLifeDay());
        assertEquals(at, d / 365, m.getLifeYear());
        assertEquals(at, d / 30, m.getLifeMonth());
        assertEquals(at, d / 7, m.getLifeWeek());
        // Minutes divided by 1440 must give d, so the minute count is whole days plus less than
        // one day.
        assertEquals(at, d, m.getLifeMinute() / 1440);
        // Days until the birthday plus f years, never below zero; with f = 30 and a birthday k
        // days ahead, 30 years back, s is k.
        long s = Math.max(0, DAYS.between(t, b.plusYears(f))); // a past end counts 0
        assertEquals(at, s, m.getSurplusDay());
        assertEquals(at, s / 365, m.getSurplusYear());
        assertEquals(at, s / 30, m.getSurplusMonth());
        assertEquals(at, s / 7, m.getSurplusWeek());
        // (hours - 1) / 24 == s means the surplus hours lie between 24s + 1 and 24s + 24.
        assertEquals(at, s, (m.getSurplusHour() - 1) / 24);

        int y = t.getYear();
        boolean feb29 = b.getMonthValue() == 2 && b.getDayOfMonth() == 29;
        // a 29 February birthday falls on 1 March outside leap years
        LocalDate n = feb29 && !Year.isLeap(y) ? LocalDate.of(y, 3, 1) : b.withYear(y);
        // java.time's withYear would turn 29 February into 28 February in a common year, which is
        // why 1 March is built explicitly here; a birthday already past this year moves to next
        // year.
        if (n.isBefore(t)) n = feb29 && !Year.isLeap(y + 1) ? LocalDate.of(y + 1, 3, 1) : b.withYear(y + 1);
        long age = n.getYear() - b.getYear(), r = DAYS.between(t, n);
        // A birthday today gives the greeting form with the new age; otherwise, e.g. born 29 July
        // 1990 and today 20 July 2025, age is 35 and r is 9 days.
        assertEquals(at, r == 0 ? age + "岁，生日快乐~" : "距离" + age + "岁还有" + r + "天", m.getBirthday());
    }

    @Test
    public void leapYearsAndMissingSettings() {
        assertTrue(LifeCalendar.isLeapYear(2000));
        assertTrue(LifeCalendar.isLeapYear(2024));
        assertFalse(LifeCalendar.isLeapYear(1900));
        assertFalse(LifeCalendar.isLeapYear(2026));
        assertEquals(29, LifeCalendar.daysInMonth(2024, 2));
        assertEquals(28, LifeCalendar.daysInMonth(1900, 2));
        // Nothing has been stored in this test, so loading yields null.
        assertNull(LifeCalendar.loadLifeModel(RuntimeEnvironment.getApplication()));
        // A forecast age of 0 is also expected to yield no model.
        assertNull(load(LocalDate.of(1990, 3, 7), 0));
    }
}
