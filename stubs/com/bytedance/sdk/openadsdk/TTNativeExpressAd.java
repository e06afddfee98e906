// Stand-in for the ad SDK (not served by Maven Central; not the real SDK): a placeholder banner whose render() reports its view;
// it offers plain placeholder dislike reasons, and tapping the banner shows the dislike dialog set on it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

public class TTNativeExpressAd {
    private final TextView view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = new TextView(context);
        view.setText("Ad placeholder");
        view.setOnClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Placeholder reasons; the last one nests second options, as the service's data may. */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(new FilterWord("Not interested"), new FilterWord("Seen too often"),
                new FilterWord("Poor content").addOption(new FilterWord("Misleading")).addOption(new FilterWord("Low quality"))),
                new PersonalizationPrompt());
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Render succeeds at once and synchronously here; onRenderFail, onAdShow and onAdClicked are
     * never called, unlike in the SDK.
     */
    public void render() {
        if (listener != null) listener.onRenderSuccess(view, width, height);
    }
}
