// Stand-in for the ad SDK (not served by Maven Central; not the real SDK): a placeholder splash view; once shown it times out, and a click on it skips it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private final TextView view;
    private AdInteractionListener listener;
    private boolean done;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, int timeoutMs) {
        view = new TextView(context);
        view.setText("Ad placeholder");
        view.setOnClickListener(v -> finish(true));
        // Runs once the view is attached, i.e. shown.
        view.post(() -> {
            if (listener != null) listener.onAdShow(view, getInteractionType());
            view.postDelayed(() -> finish(false), timeoutMs);
        });
    }

    private void finish(boolean skipped) {
        // Nothing is reported once the view has left the screen.
        if (done || listener == null || (!skipped && !view.isAttachedToWindow())) return;
        done = true;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A plain (non-download) ad. */
    public int getInteractionType() {
        return 2;
    }

    /** Placeholder ads download nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
