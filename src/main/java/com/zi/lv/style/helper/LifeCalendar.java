/*
 * Computes the life-calendar figures shown to the user and manages the stored list of recurring
 * life events. loadLifeModel reads a birth date and an expected lifespan from the "MyLife"
 * preferences. It combines describeNextBirthday, computeLifeElapsed and countDaysUntil, each of
 * which reads the current date from Calendar and counts days by walking months with daysInMonth
 * and isLeapYear. On the event side, seedLifeEvents writes default rows through LitePal.
 * loadLifeEvents reads them back and fills any missing icon from the static catalogue that
 * getEvents builds lazily.
 */
package com.zi.lv.style.helper;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.zi.lv.style.R;
import com.zi.lv.style.entity.EventModel;
import com.zi.lv.style.entity.MyLifeEventModel;
import com.zi.lv.style.entity.MyLifeModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class LifeCalendar {

    /**
     * Static catalogue of known event titles and icon names; it stays empty until the first
     * getEvents call fills it, then is shared for the life of the process.
     */
    private static final List<EventModel> events = new ArrayList<>();

    /**
     * 写入预设周期事件的默认数据。
     */
    public static void seedLifeEvents() {
        // Each call creates new model objects and saves them, with no check here for existing
        // rows; the icon names match those populateEvents pairs with the same titles.
        MyLifeEventModel m1 = new MyLifeEventModel();
        m1.setIcon("ic_event01");
        m1.setEvent("吃饭");
        m1.setFrequency(3);
        m1.setFrequencyFlag(1);
        m1.setFlag(1);
        m1.save();

        MyLifeEventModel m2 = new MyLifeEventModel();
        m2.setIcon("ic_event02");
        m2.setEvent("睡觉");
        m2.setFrequency(1);
        m2.setFrequencyFlag(1);
        m2.setFlag(1);
        m2.save();

        MyLifeEventModel m3 = new MyLifeEventModel();
        m3.setIcon("ic_event03");
        m3.setEvent("度过周末");
        m3.setFrequency(1);
        m3.setFrequencyFlag(1);
        m3.setFlag(2);
        m3.save();

        MyLifeEventModel m4 = new MyLifeEventModel();
        m4.setIcon("ic_event04");
        m4.setEvent("享受法定节假");
        m4.setFrequency(7);
        m4.setFrequencyFlag(1);
        m4.setFlag(4);
        m4.save();

        MyLifeEventModel m5 = new MyLifeEventModel();
        m5.setIcon("ic_event07");
        m5.setEvent("旅行");
        m5.setFrequency(1);
        m5.setFrequencyFlag(1);
        m5.setFlag(4);
        m5.save();

        MyLifeEventModel m6 = new MyLifeEventModel();
        m6.setIcon("ic_event10");
        m6.setEvent("看电影");
        m6.setFrequency(2);
        m6.setFrequencyFlag(1);
        m6.setFlag(3);
        m6.save();
    }

    /**
     * 根据 SP 中的出生日期与预测寿命，计算人生已过、预计剩余、距下次生日等模型数据。
     *
     * @return 参数不全时返回 {@code null}
     */
    public static MyLifeModel loadLifeModel(Context ctx) {
        // All four reads default to 0, so a stored 0 cannot be told apart from a missing key, and
        // any unset value makes the method return null.
        SpUtils spUtils = new SpUtils(ctx, "MyLife");
        int birthday_year = spUtils.getInt("birthday_year", 0);
        int birthday_month = spUtils.getInt("birthday_month", 0);
        int birthday_day = spUtils.getInt("birthday_day", 0);
        int forecast_age = spUtils.getInt("forecast_age", 0);
        if (birthday_year == 0 || birthday_month == 0 || birthday_day == 0 || forecast_age == 0) {
            return null;
        }

        MyLifeModel lifeModel = new MyLifeModel();
        String birthDayDes = describeNextBirthday(birthday_year, birthday_month, birthday_day);
        lifeModel.setBirthday(birthDayDes);

        // The six elapsed values come back in the order years, months, weeks, days, hours,
        // minutes.
        long[] lifeResult = computeLifeElapsed(birthday_year, birthday_month, birthday_day);
        lifeModel.setLifeYear(lifeResult[0]);
        lifeModel.setLifeMonth(lifeResult[1]);
        lifeModel.setLifeWeek(lifeResult[2]);
        lifeModel.setLifeDay(lifeResult[3]);
        lifeModel.setLifeHour(lifeResult[4]);
        lifeModel.setLifeMinute(lifeResult[5]);

        // The end date is the birthday in the year birth year plus forecast_age; born 1990-05-10
        // with forecast_age 80 gives 2070-05-10, and a date already passed yields 0.
        int surplusDay = countDaysUntil(birthday_year + forecast_age, birthday_month, birthday_day);
        lifeModel.setSurplusDay(surplusDay);
        // Years, months and weeks are integer divisions by 365, 30 and 7, so 400 days gives 1
        // year, 13 months and 57 weeks.
        lifeModel.setSurplusYear(surplusDay / 365);
        lifeModel.setSurplusMonth(surplusDay / 30);
        lifeModel.setSurplusWeek(surplusDay / 7);
        int hoursPerDay = 24;
        // Adds the hours left in today to the whole days: 10 days at 15:00 gives 10 * 24 + (24 -
        // 15) = 249 hours.
        lifeModel.setSurplusHour(surplusDay * hoursPerDay + (hoursPerDay - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        // Subtracts the minutes already past in the current hour: 249 hours at 15:20 gives 249 *
        // 60 - 20 = 14920.
        lifeModel.setSurplusMinute(lifeModel.getSurplusHour() * 60L - Calendar.getInstance().get(Calendar.MINUTE));

        return lifeModel;
    }

    /**
     * Builds the text for the next birthday: the age reached and the days until it, or a greeting
     * when today is the birthday. Months are 1-based, and the day count excludes today but
     * includes the birthday.
     */
    private static String describeNextBirthday(int birthday_year, int birthday_month, int birthday_day) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);

        // When the year of the next birthday (next year once 1 March has passed) is not a leap
        // year, a 29 February birthday counts as 1 March.
        if (birthday_month == 2 && birthday_day == 29) {
            if (!isLeapYear(month > 3 || month == 3 && day > 1 ? year + 1 : year)) {
                birthday_month = 3;
                birthday_day = 1;
            }
        }

        // The age reached at this year's birthday; the branches add 1 when that birthday has
        // already passed.
        int age = today.get(Calendar.YEAR) - birthday_year;

        if (birthday_month == month) {
            if (birthday_day == day) {
                return age + "岁，生日快乐~";
            } else if (birthday_day < day) {
                // Birthday already passed this month, so the text counts a year ahead minus the
                // days since. Born on the 5th, today 20 June 2023: 2024 is leap, so 366 - 15 =
                // 351.
                int remainDays = (isLeapYear(month > 2 ? year + 1 : year) ? 366 : 365) - (day - birthday_day);
                return "距离" + (age + 1) + "岁还有" + remainDays + "天";
            } else {
                int remainDays = birthday_day - day;
                return "距离" + age + "岁还有" + remainDays + "天";
            }
        } else if (birthday_month < month) {
            int nextBirthdayAge = age + 1;

            int remainDays = 0;
            // Counts the days after today through 31 December, then from 1 January through the
            // birthday. Today 30 November, birthday 2 January: 31 + 2 = 33.
            for (int i = month; i <= 12; i++) {
                for (int j = (i == month) ? (day + 1) : 1; j <= daysInMonth(year, i); j++) {
                    remainDays++;
                }
            }

            for (int i = 1; i <= birthday_month; i++) {
                // These months fall in next year, hence year + 1 for February's length.
                for (int j = 1; j <= ((i == birthday_month) ? birthday_day : daysInMonth(year + 1, i)); j++) {
                    remainDays++;
                }
            }

            return "距离" + nextBirthdayAge + "岁还有" + remainDays + "天";
        } else {
            int remainDays = 0;
            // Birthday later this year, so the loop counts from tomorrow through the birthday.
            // Today 30 March, birthday 2 April: 1 day of March plus 2 of April gives 3.
            for (int i = month; i <= birthday_month; i++) {
                for (int j = (i == month) ? (day + 1) : 1; j <= ((i == birthday_month) ? birthday_day : daysInMonth(year, i)); j++) {
                    remainDays++;
                }
            }

            return "距离" + age + "岁还有" + remainDays + "天";
        }
    }

    /**
     * Returns the length of a month numbered 1 to 12, with February following isLeapYear; any
     * other month number returns -1.
     */
    public static int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear(year) ? 29 : 28;
            default:
                return -1;
        }
    }

    /**
     * Fills the catalogue on first use and returns the shared list itself, so changes a caller
     * makes to it are seen by later calls.
     */
    public static List<EventModel> getEvents() {
        if (events.isEmpty()) {
            populateEvents();
        }
        return events;
    }

    /**
     * Exact title match against the catalogue; an unknown title falls back to ic_event15, the icon
     * name populateEvents pairs with 其它.
     */
    private static String iconForEvent(String event_title) {
        for (EventModel e : getEvents()) {
            if (e.getTitle().equals(event_title)) {
                return e.getIcon();
            }
        }
        return "ic_event15";
    }

    /**
     * 从出生日到「今天」逐日累加天数，再折算为年、月、周、小时、分钟等展示用字段。
     */
    private static long[] computeLifeElapsed(int birthday_year, int birthday_month, int birthday_day) {
        // Slots are 0 years, 1 months, 2 weeks, 3 days, 4 hours, 5 minutes; a slot a branch never
        // assigns stays 0.
        long[] lifeResult = new long[6];
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        int hour = today.get(Calendar.HOUR_OF_DAY);
        int minute = today.get(Calendar.MINUTE);
        // The day total excludes the birth day and includes today, and today's hours and minutes
        // are then added on top.
        if (year == birthday_year) {
            lifeResult[0] = 0;
            if (month == birthday_month) {
                lifeResult[1] = 0;
                if (day == birthday_day) {
                    lifeResult[2] = 0;
                    lifeResult[3] = 0;
                    lifeResult[4] = hour;
                    lifeResult[5] = hour * 60 + minute;
                } else {
                    // Same month of the birth year: months stay 0 and days are the plain
                    // difference. Born the 3rd, today the 17th gives 14 days and 2 weeks.
                    lifeResult[3] = (day - birthday_day);
                    lifeResult[2] = lifeResult[3] / 7;
                    lifeResult[4] = lifeResult[3] * 24 + (long) hour;
                    lifeResult[5] = lifeResult[4] * 60 + (long) minute;
                }
            } else {
                // The rest of the birth month after the birth day, then every day through today.
                // Born 30 March, today 2 April: 1 + 2 = 3.
                lifeResult[3] += daysInMonth(birthday_year, birthday_month) - birthday_day;

                for (int i = birthday_month + 1; i <= month; i++) {
                    for (int j = 1; j <= ((i == month) ? day : daysInMonth(year, i)); j++) {
                        lifeResult[3] += 1;
                    }
                }

                lifeResult[1] = lifeResult[3] / 30;
                lifeResult[2] = lifeResult[3] / 7;
                lifeResult[4] = lifeResult[3] * 24 + (long) hour;
                lifeResult[5] = lifeResult[4] * 60 + (long) minute;
            }
        } else {
            // Across years: the rest of the birth month, the remaining months of the birth year,
            // then each later year in full, up to today's date in the current year.
            lifeResult[3] += daysInMonth(birthday_year, birthday_month) - birthday_day;

            for (int i = birthday_month + 1; i <= 12; i++) {
                for (int j = 1; j <= daysInMonth(birthday_year, i); j++) {
                    lifeResult[3] += 1;
                }
            }

            for (int k = birthday_year + 1; k <= year; k++) {
                int mm = ((k == year) ? month : 12);

                for (int i = 1; i <= mm; i++) {
                    for (int j = 1; j <= ((k == year && i == month) ? day : daysInMonth(k, i)); j++) {
                        lifeResult[3] += 1;
                    }
                }
            }
            // Derived units divide the day total by a flat 365-day year and 30-day month. For
            // example, 14610 days gives 40 years and 487 months.
            lifeResult[0] = lifeResult[3] / 365;
            lifeResult[1] = lifeResult[3] / 30;
            lifeResult[2] = lifeResult[3] / 7;
            lifeResult[4] = lifeResult[3] * 24 + (long) hour;
            lifeResult[5] = lifeResult[4] * 60 + (long) minute;
        }
        return lifeResult;
    }

    /**
     * Builds a new list on each call, holding two maps keyed "icon" (a mipmap resource id) and
     * "title", in the order 更换样式 then 更换背景.
     */
    public static List<Map<String, Object>> getMenuItems() {
        List<Map<String, Object>> menuItems = new ArrayList<>();
        Map<String, Object> item1 = new HashMap<>();
        item1.put("icon", R.mipmap.ic_main1_menu_style);
        item1.put("title", "更换样式");
        menuItems.add(item1);

        Map<String, Object> item2 = new HashMap<>();
        item2.put("icon", R.mipmap.ic_main1_menu_bg);
        item2.put("title", "更换背景");
        menuItems.add(item2);
        return menuItems;
    }

    /**
     * 加载我的事件列表；若图标为空则填入预设映射并写回数据库。
     *
     * @return 事件列表
     */
    public static List<MyLifeEventModel> loadLifeEvents() {
        boolean isUpdate = false;
        // TextUtils.isEmpty treats both null and "" as a missing icon.
        List<MyLifeEventModel> myLifeEvents = LitePal.findAll(MyLifeEventModel.class);
        for (MyLifeEventModel event : myLifeEvents) {
            if (TextUtils.isEmpty(event.getIcon())) {
                isUpdate = true;
                ContentValues values = new ContentValues();
                String icon_str = iconForEvent(event.getEvent());
                values.put("icon", icon_str);
                // The update changes only the database row, and the loaded object keeps its empty
                // icon, which is why the list is fetched again below.
                LitePal.update(MyLifeEventModel.class, values, event.getId());
            }
        }
        if (isUpdate) {
            // The list is re-queried only when a row changed, so the usual case costs a single
            // read.
            myLifeEvents = LitePal.findAll(MyLifeEventModel.class);
        }
        return myLifeEvents;
    }

    /**
     * Counts days from today to the target date. A target in an earlier year, earlier in the
     * current year, or today itself, gives 0.
     */
    private static int countDaysUntil(int targetYear, int targetMonth, int targetDay) {
        // The count excludes today and includes the target day.
        int remainDay = 0;
        Calendar today = Calendar.getInstance();

        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        if (year == targetYear) {
            if (month == targetMonth) {
                if (day >= targetDay) {
                    return 0;
                } else {
                    return targetDay - day;
                }
            } else if (month > targetMonth) {
                return 0;
            } else {
                // Target later this year: the rest of this month, the full months in between, then
                // targetDay. Today 30 March, target 2 May: 1 + 30 + 2 = 33.
                remainDay += daysInMonth(year, month) - day;

                for (int i = month + 1; i < targetMonth; i++) {
                    for (int j = 1; j <= daysInMonth(year, i); j++) {
                        remainDay++;
                    }
                }

                return remainDay + targetDay;
            }
        } else if (year > targetYear) {
            return 0;
        } else {
            // Target in a later year: the rest of this year, then each full year, then the target
            // year up to the target date.
            remainDay += daysInMonth(year, month) - day;

            for (int i = month + 1; i <= 12; i++) {
                for (int j = 1; j <= daysInMonth(year, i); j++) {
                    remainDay++;
                }
            }

            for (int k = year + 1; k <= targetYear; k++) {
                int mm = ((k == targetYear) ? targetMonth : 12);

                for (int i = 1; i <= mm; i++) {
                    for (int j = 1; j <= ((k == targetYear && i == targetMonth) ? targetDay : daysInMonth(k, i)); j++) {
                        remainDay++;
                    }
                }
            }
        }

        return remainDay;
    }

    /**
     * Appends fifteen fixed entries. Its only caller is getEvents, which calls it only while the
     * list is empty, so that path never adds the entries twice.
     */
    private static void populateEvents() {
        events.add(new EventModel("ic_event01", "吃饭"));
        events.add(new EventModel("ic_event02", "睡觉"));
        events.add(new EventModel("ic_event03", "度过周末"));
        events.add(new EventModel("ic_event04", "享受法定节假"));
        events.add(new EventModel("ic_event05", "上厕所"));
        events.add(new EventModel("ic_event06", "打游戏"));
        events.add(new EventModel("ic_event07", "旅行"));
        events.add(new EventModel("ic_event08", "健身"));
        events.add(new EventModel("ic_event09", "逛街"));
        events.add(new EventModel("ic_event10", "看电影"));
        events.add(new EventModel("ic_event11", "做饭"));
        events.add(new EventModel("ic_event12", "看演唱会"));
        events.add(new EventModel("ic_event13", "喝水"));
        events.add(new EventModel("ic_event14", "献血"));
        events.add(new EventModel("ic_event15", "其它"));
    }

    /**
     * Gregorian rule; && binds tighter than ||, so 1900 is not a leap year while 2000 and 2024
     * are.
     */
    public static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }
}
