/*
 * No-op callback for evaluateJavascript results; its single shared instance ignores each returned
 * value.
 */
package com.zi.lv.style.activity;

import android.webkit.ValueCallback;

final class CompanyNameCallback implements ValueCallback<String> {
    public static final CompanyNameCallback instance = new CompanyNameCallback();

    @Override
    public final void onReceiveValue(String str) {
    }
}
