package com.veldera.hiring.ui;

/**
 * Holds the title and icon resource ids for one tab. TabHostFragment reads them in order when it
 * builds the tabs.
 */
public class TabItem
{
    int titleRes;
    int iconRes;
    final TabHostFragment owner;

    public TabItem(TabHostFragment owner, int titleRes, int iconRes)
    {
        this.owner = owner;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
