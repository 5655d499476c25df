/*
 * Holds the string and drawable resource ids for one side-menu row.
 */
package com.veldera.hiring.ui;

/**
 * 左侧菜单Item
 *
 */
class MainMenuItem {

    int textRes;
    int iconRes;

    final MainActivity activity;

    public MainMenuItem(MainActivity activity,
                        int textRes, int iconRes) {
        this.activity = activity;
        this.textRes = textRes;
        this.iconRes = iconRes;
    }
}
