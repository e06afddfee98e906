/*
 * Process-wide static ad settings read by AdManager and the ad base classes: app and slot ids,
 * on/off switches, the counters that space out ads, and the download-type mode. The fields are
 * static and mutable, so counter values carry across screens for as long as the process lives.
 */
package com.zi.lv.style.ads;

public class AdConfig {

    public static String appKey = "YOUR_APP_KEY";
    private static String appId = "YOUR_APP_ID";

    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";//插屏
    private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";//全屏
    private static String rewardCodeId = "YOUR_REWARD_CODE_ID";//激励
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";//banner

    public static boolean adEnabled = true;//判断广告是否启用

    public static boolean adDisabled = false;//true-免广告 / false-有广告

    /**
     * At 0 the next request shows an ad. Each later request increments the counter, and reaching
     * cycle+1 resets it to 0, so with 8 one request in every 9 shows an ad.
     */
    public static int fullScreenCycle = 8;//全屏广告间隔次数
    public static int fullScreenCounter = 0;//当前次数

    /**
     * Same scheme for showInterstitialAd: with 6, one call in every 7 loads an ad.
     */
    public static int interstitialCycle = 6;//插屏
    public static int interstitialCounter = 0;

    /**
     * AdManager maps 0 to SDK download type 1 and any other value to 0. A value of 0 also makes
     * the base classes use the prompt dialog and skip showFullScreenAd.
     */
    public static int downloadType = 0;//0-先弹窗提示再看广告，并使用下载类型1 / 其他-按次数直接播放

    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getRewardCodeId() {
        return rewardCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static void setAppId(String _appId) {
        appId = _appId;
    }

    public static void setBannerCodeId(String _bannerCodeId) {
        bannerCodeId = _bannerCodeId;
    }

    public static void setSpareCodeId(String spareCodeId) {
    }

    public static void setRewardCodeId(String _rewardCodeId) {
        rewardCodeId = _rewardCodeId;
    }

    public static void setInterstitialCodeId(String _InterstitialCodeId) {
        interstitialCodeId = _InterstitialCodeId;
    }

    public static void setFullScreenCodeId(String _fullScreenCodeId) {
        fullScreenCodeId = _fullScreenCodeId;
    }

}
