/*
 * Fragment counterpart of BaseAdActivity. It shares the static currentActivityName with
 * activities, so whichever screen or fragment requested last receives onAdFinished.
 */
package com.zi.lv.style.ads;

import android.os.Bundle;

import com.zi.lv.style.base.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseAdFragment extends BaseFragment {

    private boolean adShowing = false;

    protected void onAdFinished() {}

    protected void showAd() {
        showAdFlow();
    }

    protected void showAdFlow() {

        if (AdConfig.adDisabled) {
            onAdFinished();
            return;
        }

        // Writing the shared field means a pending activity request stops matching.
        BaseAdActivity.currentActivityName = getClass().getName();
        if (AdConfig.downloadType != 0) {
            // Ads are hosted by the fragment's activity, so this needs the fragment to be
            // attached.
            AdManager.getInstance().setActivity(getActivity()).showAdByCounter();
        }else{
            AdManager.getInstance().setActivity(getActivity()).showAdWithPrompt();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        if(getClass().getName().equals(BaseAdActivity.currentActivityName)) {
            BaseAdActivity.currentActivityName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent) {
        if(adShowing) adShowing = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole lifetime.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
