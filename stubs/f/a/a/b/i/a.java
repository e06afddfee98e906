// Stand-in for the picker library's date entity (not served by Maven Central): a year, month (1..12) and day.
package f.a.a.b.i;

import java.util.Calendar;

public class a {
    private int year;
    private final int month;
    private final int day;

    public a(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Today. */
    public static a k() {
        Calendar cal = Calendar.getInstance();
        return new a(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /** The year. */
    public int c() {
        return year;
    }

    /** Sets the year. */
    public void h(int year) {
        this.year = year;
    }

    public int month() {
        return month;
    }

    public int day() {
        return day;
    }

    /** Local midnight of this date, in ms. */
    public long millis() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.getTimeInMillis();
    }
}
