/*
 * Base for activities that show ads and react when they end. showAdFlow records this class as the
 * requester and asks AdManager for a counted or prompted full-screen ad. The resulting
 * AdCloseEvent reaches every registered screen, and only the one whose class name matches calls
 * onAdFinished. AdDialogCloseEvent clears adShowing once an interstitial request errors or is
 * skipped.
 */
package com.zi.lv.style.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import com.zi.lv.style.base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseAdActivity extends BaseActivity {

    /**
     * Set by showFullScreenAd and cleared only by AdDialogCloseEvent.
     */
    protected boolean adShowing = false;

    /**
     * Subclass hook; it also runs immediately when ads are disabled.
     */
    protected void onAdFinished() {}

    protected void showFullScreenAd() {
        // Interstitials run only outside prompt mode, i.e. when downloadType is not 0.
        if ((!AdConfig.adDisabled && AdConfig.downloadType != 0)) {
            adShowing = true;
            AdManager.getInstance().setActivity(this).showInterstitialAd();
        }
    }

    private void showBannerAd(ViewGroup container) {
        if (!AdConfig.adDisabled) {
            AdManager.getInstance().setActivity(this).showBannerAd(container);
        }
    }

    protected void showAllAds(ViewGroup container) {
        showFullScreenAd();
        showBannerAd(container);
    }

    protected void showAd() {
        showAdFlow();
    }

    protected void showAdFlow() {

        if (AdConfig.adDisabled) {
            onAdFinished();
            return;
        }

        currentActivityName = getClass().getName();
        if (AdConfig.downloadType != 0) {
            AdManager.getInstance().setActivity(this).showAdByCounter();
        }else{
            AdManager.getInstance().setActivity(this).showAdWithPrompt();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        // Matching is by class name, and clearing the name makes later AdCloseEvents be ignored
        // until another request.
        if(getClass().getName().equals(currentActivityName)) {
            currentActivityName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent) {
        if(adShowing) adShowing = false;
    }

    /**
     * Static and shared with BaseAdFragment, so each new request overwrites the previous
     * requester.
     */
    public static String currentActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods receive events; onDestroy undoes it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
