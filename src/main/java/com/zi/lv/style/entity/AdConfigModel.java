/*
 * Data holder with getters only. Gson fills the private fields by name, so renaming a field stops
 * its JSON key from being read. A key missing from the reply leaves the Java default: 0 for the
 * ints, null for obj.
 */
package com.zi.lv.style.entity;

import java.util.Map;

/**
 * Reply of the ad config request, filled by Gson from JSON with these field names.
 */
public class AdConfigModel {
    /**
     * 200 on success.
     */
    private int code;
    /**
     * The config entries: app id, ad slot ids, cycles, switches by channel.
     */
    private Map<String, String> obj;
    /**
     * 1 turns the ads off; -1 means unset (the config entries decide).
     */
    private int closeAd;
    /**
     * 0 normal time, 1 and 2 the long holidays (shorter ad cycles); becomes AdConfig.downloadType.
     */
    private int vacation;

    public int getCode() {
        return code;
    }

    /**
     * Null when the reply carries no obj, for example a reply with only code and closeAd.
     */
    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
