/*
 * Initializes the ad SDK once per process with a fixed configuration and hands out its manager.
 * init must be called before getAdManager, which throws otherwise.
 */
package com.zi.lv.style.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zi.lv.style.App;

public class AdSdkHelper {
    private static boolean hasInit;

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType(4, 1)
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    private static void doInit(TTAdSdk.InitCallback callback) {
        // hasInit is set as soon as init is requested, not when the callback reports success, so
        // every later call does nothing and its callback is not passed to the SDK.
        if (!hasInit) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            hasInit = true;
        }
    }

    /**
     * 返回TTAdManager
     */
    public static TTAdManager getAdManager() {
        if (!hasInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 调用初始化
     */
    public static void init(TTAdSdk.InitCallback callback) {
        doInit(callback);
    }
}
