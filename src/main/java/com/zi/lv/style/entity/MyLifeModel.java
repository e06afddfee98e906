/*
 * Mutable holder with a setter for each figure and no logic of its own. Every value is whatever
 * the filler last set, and stays 0 or null until then. The life* counts are long and the surplus*
 * counts are int, except surplusMinute. A filler that computes in long must therefore narrow its
 * values for the int setters.
 */
package com.zi.lv.style.entity;

/**
 * Figures of one life, filled by LifeCalendar.loadLifeModel: the next-birthday text, the time
 * lived so far (life*) and the time left up to the forecast age (surplus*).
 */
public class MyLifeModel {
    /**
     * 距下次生日的描述，如「距离36岁还有20天」
     */
    private String birthday;
    /**
     * Declared long, so even a count of minutes lived goes to its setter without a cast.
     */
    private long lifeYear;
    private long lifeMonth;
    private long lifeWeek;
    private long lifeDay;
    private long lifeHour;
    private long lifeMinute;
    /**
     * setSurplusDay and its int siblings take int, so a count computed as long has to be cast by
     * the caller.
     */
    private int surplusDay;
    private int surplusYear;
    private int surplusMonth;
    private int surplusWeek;
    private int surplusHour;
    /**
     * The only surplus figure held as long. For scale, 80 years of 365 days is 42048000 minutes.
     */
    private long surplusMinute;

    public String getBirthday() {
        return birthday;
    }

    /**
     * Takes finished text, such as the example on the field, so no date is kept here from which to
     * rebuild it.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getLifeYear() {
        return lifeYear;
    }

    public void setLifeYear(long lifeYear) {
        this.lifeYear = lifeYear;
    }

    public long getLifeMonth() {
        return lifeMonth;
    }

    public void setLifeMonth(long lifeMonth) {
        this.lifeMonth = lifeMonth;
    }

    public long getLifeWeek() {
        return lifeWeek;
    }

    public void setLifeWeek(long lifeWeek) {
        this.lifeWeek = lifeWeek;
    }

    public long getLifeDay() {
        return lifeDay;
    }

    public void setLifeDay(long lifeDay) {
        this.lifeDay = lifeDay;
    }

    public long getLifeHour() {
        return lifeHour;
    }

    public void setLifeHour(long lifeHour) {
        this.lifeHour = lifeHour;
    }

    public long getLifeMinute() {
        return lifeMinute;
    }

    public void setLifeMinute(long lifeMinute) {
        this.lifeMinute = lifeMinute;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }

    public int getSurplusYear() {
        return surplusYear;
    }

    public void setSurplusYear(int surplusYear) {
        this.surplusYear = surplusYear;
    }

    public int getSurplusMonth() {
        return surplusMonth;
    }

    public void setSurplusMonth(int surplusMonth) {
        this.surplusMonth = surplusMonth;
    }

    public int getSurplusWeek() {
        return surplusWeek;
    }

    public void setSurplusWeek(int surplusWeek) {
        this.surplusWeek = surplusWeek;
    }

    public int getSurplusHour() {
        return surplusHour;
    }

    public void setSurplusHour(int surplusHour) {
        this.surplusHour = surplusHour;
    }

    public void setSurplusMinute(long surplusMinute) {
        this.surplusMinute = surplusMinute;
    }
}
