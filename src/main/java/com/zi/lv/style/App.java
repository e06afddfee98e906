/*
 * Sets up process-wide state once per process: the static context that getContext returns,
 * LitePal's database, and the base URL that RxHttp requests resolve against, which comes from a
 * string resource.
 */
package com.zi.lv.style;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application named in the manifest. It keeps the application context for code that has no
 * activity at hand (the ad SDK helpers) and starts the local store and the config request.
 */
public class App extends Application {
    private static Context context;

    /**
     * The application context, set in onCreate; null before the application has been created.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that calls getContext later in startup does not get null.
        context = getApplicationContext();
        // 数据库
        LitePal.initialize(this);
        // 广告配置请求的服务器地址
        RxHttp.setBaseUrl(getString(R.string.config_base_url));
    }
}
