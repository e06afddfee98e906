/*
 * No-op callback for evaluateJavascript results; its single shared instance ignores each returned
 * value.
 */
package com.zi.lv.style.activity;

import android.webkit.ValueCallback;

final class AppNameCallback implements ValueCallback<String> {
    public static final AppNameCallback instance = new AppNameCallback();

    @Override
    public final void onReceiveValue(String str) {
    }
}
