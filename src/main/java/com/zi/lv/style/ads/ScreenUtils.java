/*
 * Adapts DisplayUtils for ad code: px sizes are passed straight through, and the width can also be
 * had in dp for express view sizes.
 */
package com.zi.lv.style.ads;

import android.content.Context;

import com.zi.lv.style.helper.DisplayUtils;

/**
 * Screen sizes for the ad slots: px for image sizes, dp for express view sizes.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    public static float getScreenWidthDp(Context context) {
        // Uses the current density; for example, 1080px at density 3 gives 360dp.
        return px2dp(context, getScreenWidth(context));
    }

    /**
     * Not rounded, e.g. 1080px at density 2.75 gives about 392.7dp.
     */
    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
