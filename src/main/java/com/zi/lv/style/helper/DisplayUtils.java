/*
 * Reads the Resources' DisplayMetrics on every call and caches nothing. Results therefore follow
 * whatever metrics the context has at call time.
 */
package com.zi.lv.style.helper;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in px and dp conversion, from the resources' DisplayMetrics.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest px, e.g. 30dp at density 2.75 gives 83px.
     */
    public static int dp2px(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds half up for positive values; a plain cast would
        // truncate 82.5 to 82.
        return (int) (dp * dm.density + 0.5f);
    }
}
