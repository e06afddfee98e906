/*
 * Each factory sets exactly one flag, so a receiver checks isRefresh or isUpdateStyle to tell the
 * kinds apart. An event built with the plain public constructor has both flags false and matches
 * neither kind.
 */
package com.zi.lv.style.entity;

/**
 * EventBus message of the life pages: either a refresh carrying a freshly computed life model, or
 * a request to re-read the clock style.
 */
public class MessageEvent {
    /**
     * The life model of a refresh; null for a style update, and null when no birthday is stored.
     */
    public MyLifeModel model;
    private boolean refresh;
    private boolean updateStyle;

    public static MessageEvent refreshEvent(MyLifeModel model) {
        MessageEvent event = new MessageEvent();
        event.refresh = true;
        // model is a public field and may be null, so a receiver must check it before use.
        event.model = model;
        return event;
    }

    public static MessageEvent updateStyleEvent() {
        MessageEvent event = new MessageEvent();
        event.updateStyle = true;
        return event;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isUpdateStyle() {
        return updateStyle;
    }
}
