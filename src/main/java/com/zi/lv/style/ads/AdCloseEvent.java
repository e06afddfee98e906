/*
 * Payload-free EventBus signal that a full-screen ad flow has ended.
 */
package com.zi.lv.style.ads;

public class AdCloseEvent {

    public AdCloseEvent() {
        super();
    }
}
