/*
 * Each setter opens its own editor and commits it. Writing several keys therefore means several
 * separate synchronous writes, with no batching between calls, each run on the calling thread.
 */
package com.zi.lv.style.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file (private mode). Writes are committed at once, so a value written
 * here can be read back right away, also through another instance over the same file.
 * getValue/getString and getIntValue/getInt read the same entries.
 */
public class SpUtils {
    private final SharedPreferences sp;

    public SpUtils(Context ctx, String name) {
        sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setValue(String key, String value) {
        // commit blocks until the write is done. Its boolean result is not returned, so callers
        // cannot tell whether the write succeeded.
        sp.edit().putString(key, value).commit();
    }

    public int getIntValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * Same entry as getIntValue. Reading a key that was stored as another type makes
     * SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return getIntValue(key, defValue);
    }

    public void putInt(String key, int value) {
        setIntValue(key, value);
    }

    public String getString(String key, String defValue) {
        return getValue(key, defValue);
    }

    public void putString(String key, String value) {
        setValue(key, value);
    }

    /**
     * defValue comes back only when the key is absent. For example, PrivacyDialog's agreed flag
     * reads false until it is first written.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
