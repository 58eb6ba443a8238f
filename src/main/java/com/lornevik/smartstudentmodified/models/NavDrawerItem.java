/*
 * The constructor sets the three values once, and getters return only the title and the icon id.
 */
package com.lornevik.smartstudentmodified.models;

/**
 * One entry of the navigation drawer: whether it shows a notification mark, its title and its
 * icon drawable.
 */
public class NavDrawerItem {

    private boolean showNotify;
    private String title;
    private int icon;

    /**
     * Arguments come in the order flag, title, icon, and no setter changes them afterwards.
     */
    public NavDrawerItem(boolean showNotify, String title, int icon) {
        this.showNotify = showNotify;
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    /** The icon's drawable resource id. */
    public int getIcon() {
        return icon;
    }
}
