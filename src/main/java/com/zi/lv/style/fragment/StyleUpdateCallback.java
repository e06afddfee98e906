/*
 * Posts MessageEvent.updateStyleEvent() on the default EventBus when the style screen returns
 * RESULT_OK, and does nothing for any other result code. The callback is stateless, so one shared
 * instance serves every launcher.
 */
package com.zi.lv.style.fragment;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zi.lv.style.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

final class StyleUpdateCallback implements ActivityResultCallback<ActivityResult> {
    public static final StyleUpdateCallback INSTANCE = new StyleUpdateCallback();

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            EventBus.getDefault().post(MessageEvent.updateStyleEvent());
        }
    }
}
