/*
 * Immutable pair, set once in the constructor. The icon is kept as a name string, not as a
 * resource id.
 */
package com.zi.lv.style.entity;

/**
 * A preset event of the picker: the name of its mipmap icon and its title.
 */
public class EventModel {
    private final String icon;
    private final String title;

    public EventModel(String icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
