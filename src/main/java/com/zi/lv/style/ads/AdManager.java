/*
 * Wraps the ad SDK loader to show full-screen video, interstitial-style and banner ads for
 * whichever screen last called setActivity. A single lazily created instance holds the loader, the
 * host activity and at most one preloaded full-screen ad. How often ads appear is gated by the
 * shared counters in AdConfig. Results go out over EventBus: AdCloseEvent when a full-screen flow
 * ends or is skipped, and AdDialogCloseEvent when an interstitial request errors or is skipped.
 * Callers set the activity first, because both ad display and the prompt dialog use it.
 */
package com.zi.lv.style.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zi.lv.style.App;
import com.zi.lv.style.R;

import java.util.List;

public class AdManager {

    /**
     * Host for ads and dialogs; it is replaced on each setActivity call and kept until then.
     */
    private Activity activity;
    private static AdManager instance = null;
    private TTAdNative adNative;
    /**
     * Preloaded ad waiting for showFullScreenVideo; null when none is ready.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Private, so instances come only from getInstance.
     */
    private AdManager() {
        // 初始化广告
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    /**
     * BaseAdActivity and BaseAdFragment turn this into onAdFinished for the screen that asked.
     */
    private void postAdClose() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * Consumed by the base classes to clear adShowing.
     */
    private void postAdDialogClose() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * If the loader came back null at construction, creation is retried on every call.
     */
    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * 显示一个插屏广告（全屏）
     */
    public void showInterstitialAd() {
        // A missing loader, ads switched off or ad-free mode each post AdDialogCloseEvent without
        // touching the counter.
        if (adNative != null && AdConfig.adEnabled && !AdConfig.adDisabled) {
            if (AdConfig.interstitialCounter == 0) {
                // 穿山甲 - 全屏
                AdConfig.interstitialCounter++;
                // Loads the full-screen slot id, not the interstitial one. AdConfig.downloadType 0
                // maps to SDK download type 1, and any other value maps to 0.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AdConfig.getFullScreenCodeId()) // 广告位id
                        .setDownloadType(AdConfig.downloadType == 0 ? 1 : 0)
                        .setExpressViewAcceptedSize(500, 500) // 期望个性化模板广告view的size,单位dp
                        .setSupportDeepLink(true)
                        .setOrientation(1) // 期望视频的播放方向
                        .build();

                // A load error posts AdDialogCloseEvent, as a skipped call does, so screens clear
                // adShowing.
                adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                        postAdDialogClose();
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // 展示广告
                        ad.showFullScreenVideoAd(activity);
                    }
                });
            } else {
                // 次数+1，以实现逢N次观看广告
                AdConfig.interstitialCounter++;
                // With cycle 6, the showing call sets the counter to 1 and the next six skipped
                // calls raise it to 7, which resets it to 0, so the 8th call loads again.
                if (AdConfig.interstitialCounter == AdConfig.interstitialCycle + 1) {
                    AdConfig.interstitialCounter = 0;
                }
                postAdDialogClose();
            }
        } else {
            postAdDialogClose();
        }
    }

    /**
     * 加载全屏广告
     *
     * @param needShow 加载完成后是否立即展示
     */
    public void loadFullScreenAd(boolean needShow) {
        // Like the other ad methods, nothing loads while the loader could not be created.
        if (adNative == null) return;
        // 创建广告slot
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getFullScreenCodeId()) // 广告位id
                .setDownloadType(AdConfig.downloadType == 0 ? 1 : 0)
                .build();
        // 加载广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Errors are reported only when a screen is waiting on this load; a background
                // preload fails quietly and leaves fullScreenAd as it was.
                if (needShow) {
                    postAdClose();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // Preload path: the ad is kept for the next showFullScreenVideo.
                if (!needShow) {
                    fullScreenAd = ad;
                } else {
                    //设置广告互动监听回调
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // Posting ends the caller's wait, then a fresh ad is preloaded so the
                            // next show can skip the load.
                            postAdClose();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    // Shows on whichever activity was set most recently when the load returns,
                    // which may differ from the one that asked.
                    ad.showFullScreenVideoAd(activity);
                }
            }
        });
    }

    /**
     * 设置展示广告所用的Activity
     */
    public AdManager setActivity(Activity activity) {
        // Returns this so calls chain as getInstance().setActivity(a).showX().
        this.activity = activity;
        return this;
    }

    /**
     * 显示一个banner广告（屏幕下方）
     *
     * @param container 放置广告view的容器
     */
    public void showBannerAd(ViewGroup container) {
        // Banner requests are not counted, and no banner path posts an event.
        if (adNative != null && AdConfig.adEnabled && !AdConfig.adDisabled) {
            // 创建广告slot
            AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getBannerCodeId())
                    .setSupportDeepLink(true)
                    .setDownloadType(AdConfig.downloadType != 0 ? 0 : 1)
                    .setAdCount(3) // 最多返回的广告条数
                    .setExpressViewAcceptedSize(600, 90) // 期望个性化模板广告view的size,单位dp
                    .build();

            // 加载广告
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Up to three ads may come back but only the first is used; a null or empty
                    // result leaves the container unchanged.
                    if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                        return;
                    }
                    // The chosen ad rotates every 15000 ms, i.e. every 15 seconds.
                    TTNativeExpressAd ad = ads.get(0);
                    //设置轮播间隔时间
                    ad.setSlideIntervalTime(15000);
                    // 设置渲染监听
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {

                        }

                        @Override
                        public void onAdShow(View view, int i) {

                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The rendered view replaces whatever the container held, so repeated
                            // calls do not stack banners.
                            if (container != null) {
                                container.removeAllViews();
                                container.addView(view);
                            }
                        }
                    });
                    // 设置不喜欢弹窗，选择后移除广告
                    DislikeInfo dislikeInfo = ad.getDislikeInfo();
                    // A dislike dialog is attached only when the ad supplies at least one filter
                    // word; choosing one empties the container.
                    if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                        final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                        dislikeDialog.setFilterListener(new DislikeDialog.OnFilterSelectedListener() {
                            @Override
                            public void onFilterSelected(FilterWord item) {
                                container.removeAllViews();
                            }
                        });
                        dislikeDialog.setShowListener(new DislikeDialog.DislikeShowListener() {
                        });
                        ad.setDislikeDialog(dislikeDialog);
                    }
                    // The view reaches the container only through onRenderSuccess after this
                    // render call.
                    ad.render();
                }
            });
        }
    }

    /**
     * 显示全屏广告（逢N次才观看）
     */
    public void showAdByCounter() {

        if (adNative != null && AdConfig.adEnabled && !AdConfig.adDisabled) {

            // Counter 0 shows now and returns, so the close event comes from the ad flow rather
            // than from the post below.
            if (AdConfig.fullScreenCounter == 0) {
                // 穿山甲 - 全屏视频
                AdConfig.fullScreenCounter++;
                showFullScreenVideo();
                return;
            } else {
                // 次数+1，以实现逢N次观看广告
                AdConfig.fullScreenCounter++;
                // With cycle 8, calls 2 to 9 are skipped and call 9 resets the counter to 0, so
                // call 10 shows again.
                if (AdConfig.fullScreenCounter == AdConfig.fullScreenCycle + 1) {
                    AdConfig.fullScreenCounter = 0;
                }
            }
        }

        // Reached when ads are off or this call was skipped, so the caller's onAdFinished still
        // runs.
        postAdClose();
    }

    /**
     * 显示带提示的广告
     */
    public void showAdWithPrompt() {

        if (adNative != null && AdConfig.adEnabled && !AdConfig.adDisabled) {

            if (AdConfig.fullScreenCounter == 0) {
                // The counter stays 0 until the user accepts, so declining means the next call
                // prompts again. setCancelable(false) keeps back presses and outside touches from
                // dismissing the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示")
                        .setMessage("观看广告可以解锁所有功能哦！")
                        .setIcon(R.mipmap.ic_launcher)
                        .setCancelable(false)
                        .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Moving the counter off 0 here puts later calls on the skip
                                // cycle.
                                AdConfig.fullScreenCounter++;
                                showFullScreenVideo();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
                return;
            } else {
                // 次数+1，以实现逢N次观看广告
                AdConfig.fullScreenCounter++;
                if (AdConfig.fullScreenCounter == AdConfig.fullScreenCycle + 1) {
                    AdConfig.fullScreenCounter = 0;
                }
            }
        }

        postAdClose();
    }

    /**
     * 显示提前加载的全屏视频
     */
    private void showFullScreenVideo() {
        // With no preloaded ad this falls back to load-and-show; with one it shows at once.
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
        } else {
            //设置广告互动监听回调
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared first so later calls load or wait for a new ad instead of reusing
                    // this one.
                    fullScreenAd = null;
                    postAdClose();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }
}
