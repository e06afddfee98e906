/*
 * Splash screen that decides whether ads run and then moves on. initView, unless the task was only
 * brought to front, resets the ad counters and fetches remote configuration. It fetches by a fixed
 * package key when the app id is "1" or the splash code id is empty, and otherwise by app id,
 * writing the answer into static AdConfig fields. Both fetches end in checkConfigAndContinue,
 * which waits a second and calls initAdSdk. That either opens the next screen at once or starts
 * analytics and the ad SDK and loads a splash ad into the container; each navigating outcome goes
 * through openMainActivity.
 */
package com.zi.lv.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zi.lv.style.R;
import com.zi.lv.style.ads.AdConfig;
import com.zi.lv.style.ads.AdSdkHelper;
import com.zi.lv.style.ads.ScreenUtils;
import com.zi.lv.style.base.BaseActivity;
import com.zi.lv.style.entity.AdConfigModel;
import com.zi.lv.style.helper.LifeCalendar;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer; //开屏广告加载发的布局
    /**
     * Replaced by a fresh loader from the shared ad manager on each loadSplashAd call.
     */
    private TTAdNative adNative;

    /**
     * Shared by both fetch methods and starting at 1, so a failing fetch runs three times in all:
     * errors at 1 and 2 bump the count and retry, and the error at 3 gives up and continues.
     */
    private int retryCount = 1; // 配置刷新重试次数
    /**
     * Read only in loadSplashAd, where it scales both the dp and the px heights of the slot.
     */
    private boolean reduceSplashSize = false; // 开屏广告尺寸是否需要缩小到原大小的4/5

    /**
     * Several callbacks reach this: error, skip, time over and timeout. Finishing takes the splash
     * off the back stack. Without a stored birthday the first setup opens instead.
     */
    private void openMainActivity() {
        // 打开主界面
        startActivity(new Intent(activity, LifeCalendar.loadLifeModel(activity) == null ? SetDateActivity.class : MainActivity.class));
        // The overridden finish also cancels the transition animation.
        finish();
    }

    /**
     * Looks up configuration under the current app id. It updates only the ad switch and the
     * display cycles, never the code ids; fetchAdConfigByPackage sets those.
     */
    private void fetchAdConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getAppId());
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle, so the callbacks below can touch views and start activities.
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                // A non-200 code or a missing obj map leaves the cycles as they were and takes the
                // ad switch only from closeAd, where 1 means disabled.
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> objMap = adConfigModel.getObj();
                    if (objMap != null) {
                        String status = objMap.get("status");
                        // Status "0" together with this channel's map entry equal to "1.3" (case
                        // ignored) turns ads off outright, skipping the channel rules below.
                        if ("0".equals(status) && "1.3".equalsIgnoreCase(objMap.get(getString(R.string.channel)))) {
                            AdConfig.adDisabled = true;
                        } else {
                            String channel = getString(R.string.channel);
                            // For the two listed channels, an explicit closeAd overrides the map
                            // entry; closeAd -1 means no override and falls through to the map
                            // lookup.
                            if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                                // 华为、vivo渠道特殊处理
                                AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                            } else {
                                //观注上传渠道，是否广告模式
                                AdConfig.adDisabled = "1.3".equalsIgnoreCase(objMap.get(getString(R.string.channel)));
                            }
                        }
                        // The vacation value picks the default cycles, unless status "0" forces
                        // tier 0. Example: vacation 1 with status "1" gives full-screen 3 and
                        // interstitial 3. A value outside 0 to 2 keeps downloadType but leaves
                        // both cycles as they were.
                        AdConfig.downloadType = adConfigModel.getVacation();
                        if ("0".equals(status)) {
                            AdConfig.downloadType = 0;
                            AdConfig.fullScreenCycle = 10;
                            AdConfig.interstitialCycle = 8;
                        } else {
                            if (AdConfig.downloadType == 0) {//0 非休假期，
                                AdConfig.fullScreenCycle = 10;
                                AdConfig.interstitialCycle = 8;
                            } else if (AdConfig.downloadType == 1) {//1 长假期1，
                                AdConfig.fullScreenCycle = 3;
                                AdConfig.interstitialCycle = 3;
                            } else if (AdConfig.downloadType == 2) {//2 长假期2，
                                AdConfig.fullScreenCycle = 1;
                                AdConfig.interstitialCycle = 1;
                            }
                        }

                        // Runs after the tier defaults, so a numeric entry wins: "5" sets the
                        // full-screen cycle to 5. An unparsable entry is logged and the default
                        // stays.
                        String fms = objMap.get("meizu");
                        // 全屏视频广告周期，每多少次操作显示一个广告
                        if (!TextUtils.isEmpty(fms)) {
                            try {
                                AdConfig.fullScreenCycle = Integer.parseInt(fms);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Same override for the interstitial cycle, taken from its own entry.
                        String ims = objMap.get("baidu");
                        // 插屏广告周期，每多少次操作显示一个广告
                        if (!TextUtils.isEmpty(ims)) {
                            try {
                                AdConfig.interstitialCycle = Integer.parseInt(ims);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                    }

                } else {
                    AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                }

                // Every successful response continues, whatever it contained.
                checkConfigAndContinue();
            }

            @Override
            public void onError(Throwable throwable) {
                // Once the retries are used up, it continues with whatever AdConfig already holds.
                if (retryCount > 2) {
                    checkConfigAndContinue();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }
        });
    }


    // 初始化友盟统计
    private void initUmeng() {
        // The build's channel resource labels the statistics; pages are then collected
        // automatically.
        String channel = getString(R.string.channel);
        UMConfigure.init(this, AdConfig.appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化广告SDK
     */
    private void initAdSdk() {

        // Checked before analytics start, so with ads off the statistics SDK is never initialized
        // on this path.
        if (AdConfig.adDisabled) {
            openMainActivity();
            return;
        }
        //初始化友盟统计
        initUmeng();

        Log.i("广告TAG", "开始初始化");
        // Skips initialization when the SDK already reports success and goes straight to loading.
        if (TTAdSdk.isInitSuccess()) {
            Log.i("广告TAG", "初始化成功1");

            // 初始化成功
            loadSplashAd();
        } else {
            AdSdkHelper.init(new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // 初始化失败
                    AdConfig.adDisabled = true;
                    openMainActivity();
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // 初始加成功
                    loadSplashAd();
                }
            });
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        //  广告位的宽
        float expressWidth = ScreenUtils.getScreenWidthDp(this);
        int imageWidth = ScreenUtils.getScreenWidth(this);
        int imageHeight = ScreenUtils.getScreenHeight(this);
        // 广告位的高
        float expressHeight = ScreenUtils.px2dp(this, imageHeight);
        if (reduceSplashSize) {
            expressHeight = expressHeight * 4f / 5f;
            imageHeight = (int) (imageHeight * 4 / 5.0F);
        }
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())  // 开屏广告位ID
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setDownloadType(AdConfig.downloadType == 0 ? 1 : 0)
                .build();
        // The last argument is a 3000 ms load timeout, after which onTimeout opens the next
        // screen.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                openMainActivity();

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Falls back to navigation when there is nothing to show, the binding is gone, or
                // the screen is already closing; the interaction listener below is still attached.
                if (view == null || mSplashContainer == null || LauncherActivity.this.isFinishing()) {
                    openMainActivity();
                } else {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If ads were turned off by the time the ad loads, it is still displayed but
                    // does not respond to clicks.
                    if (AdConfig.adDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        // Skipping and the end of the countdown both leave the splash the same
                        // way.
                        openMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        openMainActivity();
                    }
                });

                //如果是下载类型的广告，可以注册下载监听器
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean downloadActive = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }

            }


            @Override
            public void onTimeout() {
                openMainActivity();
            }

        }, 3000);


    }

    /**
     * Looks up configuration under the fixed package name. Besides the switch and the cycles, it
     * stores the app id and every ad code id, which the normal fetch relies on.
     */
    private void fetchAdConfigByPackage() {
        //创建请求
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.zi.lv.style");

        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> objMap = adConfigModel.getObj();
                    if (objMap != null) {
                        // Each id is read from a fixed map key; a missing key passes null to the
                        // setter.
                        AdConfig.setAppId(objMap.get("appName"));
                        AdConfig.setInterstitialCodeId(objMap.get("huawei"));
                        AdConfig.setFullScreenCodeId(objMap.get("vivo"));
                        AdConfig.setRewardCodeId(objMap.get("xiaomi"));
                        AdConfig.setBannerCodeId(objMap.get("oppo"));
                        AdConfig.setSpareCodeId(objMap.get("three"));
                        String channel = getString(R.string.channel);
                        if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                            // 华为、vivo渠道特殊处理
                            AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                        } else {
                            //观注上传渠道，是否广告模式
                            AdConfig.adDisabled = "1.3".equalsIgnoreCase(objMap.get(getString(R.string.channel)));
                        }
                        AdConfig.downloadType = adConfigModel.getVacation();
                        // Unlike fetchAdConfig, status "0" here only resets the cycles and does
                        // not force ads off.
                        if ("0".equals(objMap.get("status"))) {
                            AdConfig.downloadType = 0;
                            AdConfig.fullScreenCycle = 10;
                            AdConfig.interstitialCycle = 8;
                        } else {
                            if (AdConfig.downloadType == 0) {//0 非休假期，
                                AdConfig.fullScreenCycle = 10;
                                AdConfig.interstitialCycle = 8;
                            } else if (AdConfig.downloadType == 1) {//1 长假期1，
                                // Tier 1 uses a full-screen cycle of 4 here, where fetchAdConfig
                                // uses 3.
                                AdConfig.fullScreenCycle = 4;
                                AdConfig.interstitialCycle = 3;
                            } else if (AdConfig.downloadType == 2) {//2 长假期2，
                                AdConfig.fullScreenCycle = 1;
                                AdConfig.interstitialCycle = 1;
                            }
                        }

                        String fms = objMap.get("meizu");
                        // 全屏视频广告周期，每多少次操作显示一个广告
                        if (!TextUtils.isEmpty(fms)) {
                            try {
                                AdConfig.fullScreenCycle = Integer.parseInt(fms);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        String ims = objMap.get("baidu");
                        // 插屏广告周期，每多少次操作显示一个广告
                        if (!TextUtils.isEmpty(ims)) {
                            try {
                                AdConfig.interstitialCycle = Integer.parseInt(ims);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                }

                checkConfigAndContinue();
            }

            @Override
            public void onError(Throwable throwable) {
                // Uses the same counter as fetchAdConfig; only one of the two runs per launch,
                // chosen in initView.
                if (retryCount > 2) {
                    checkConfigAndContinue();
                } else {
                    retryCount++;
                    fetchAdConfigByPackage();
                }
            }
        });
    }

    private void checkConfigAndContinue() {
        // An empty splash code id forces ads off, since loadSplashAd uses it as the slot id.
        if (TextUtils.isEmpty(AdConfig.getInterstitialCodeId())) {
            AdConfig.adDisabled = true;
        }
        // The no-arg Handler binds to the calling thread's looper, here the main thread; the 1 s
        // delay comes before the SDK setup.
        new Handler().postDelayed(() -> initAdSdk(), 1000);
    }

    /********************************* 生命周期 *****************************************/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {

        // 判断是否是从桌面图标启动，如果不是则关闭当前Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 重置广告计数器
        AdConfig.fullScreenCounter = 0;
        AdConfig.interstitialCounter = 0;
        // An app id of "1" or an empty code id means the ids are not set yet, so the package
        // lookup that fills them runs first.
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getInterstitialCodeId())) {
            fetchAdConfigByPackage();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 去除动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate, because requestWindowFeature has to run
        // before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view from the container when the screen goes away.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
