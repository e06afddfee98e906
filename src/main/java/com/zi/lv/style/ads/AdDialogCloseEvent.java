/*
 * Payload-free EventBus signal that an interstitial request has finished.
 */
package com.zi.lv.style.ads;

public class AdDialogCloseEvent {

    public AdDialogCloseEvent() {
        super();
    }
}
