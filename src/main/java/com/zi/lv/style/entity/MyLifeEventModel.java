/*
 * LitePal maps each instance field to a column and fills id on save. The same object travels in
 * Intent extras through Serializable. Adding, removing or retyping a field therefore changes both
 * the table and the serialized form.
 */
package com.zi.lv.style.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One recurring event of the events page, stored by LitePal (one column per field) and passed
 * between screens as a Serializable extra. The event happens {@code frequency} times every
 * {@code frequencyFlag} units, the unit being given by {@code flag}: 1 日, 2 周, 3 月, 4 年.
 */
public class MyLifeEventModel extends LitePalSupport implements Serializable {
    /**
     * A fixed UID means reading back a serialized extra does not fail on a mismatch of the
     * computed UID after fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Row id, set by LitePal when the model is saved.
     */
    private long id;
    /**
     * Name of a mipmap, e.g. "ic_event01".
     */
    private String icon;
    private String event;
    /**
     * Worked example: frequency 3, frequencyFlag 1 and flag 1 read as three times every 1 日.
     */
    private int frequency;
    private int frequencyFlag;
    private int flag;

    /**
     * 0 until the row is saved. There is no setter, so only LitePal assigns it.
     */
    public long getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequencyFlag() {
        return frequencyFlag;
    }

    public void setFrequencyFlag(int frequencyFlag) {
        this.frequencyFlag = frequencyFlag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
