/*
 * Static fields keep their values between Robolectric tests in one JVM. reset puts the ad flags
 * and counters back to known values and clears two singletons through reflection. The boolean
 * argument chooses whether the test starts with ads switched off.
 */
package com.zi.lv.style;

import com.zi.lv.style.ads.AdConfig;
import com.zi.lv.style.ads.AdManager;
import com.zi.lv.style.ads.BaseAdActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Resets the app's static state that outlives a test: the ad switch and counters, the screen that
 * started the last ad flow, the ad manager and the event bus with its registrations.
 */
public final class TestState {

    public static void reset(boolean adDisabled) throws Exception {
        // adEnabled is always set back to true; only adDisabled follows the argument.
        AdConfig.adDisabled = adDisabled;
        AdConfig.adEnabled = true;
        AdConfig.downloadType = 0;
        AdConfig.fullScreenCounter = 0;
        AdConfig.interstitialCounter = 0;
        BaseAdActivity.currentActivityName = null;
        // Nulling the private static instance fields drops the old objects. For EventBus this also
        // drops every registered subscriber, and getDefault then builds a new bus.
        for (Field f : new Field[]{AdManager.class.getDeclaredField("instance"), EventBus.class.getDeclaredField("defaultInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
