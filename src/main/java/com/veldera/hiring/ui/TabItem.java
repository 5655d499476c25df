package com.veldera.hiring.ui;

/**
 * Holds the title and page layout resource ids for one tab. TabHostFragment reads them in order
 * when it builds the tabs.
 */
public class TabItem
{
    int titleRes;
    int layoutRes;
    final TabHostFragment owner;

    public TabItem(TabHostFragment owner, int titleRes, int layoutRes)
    {
        this.owner = owner;
        this.titleRes = titleRes;
        this.layoutRes = layoutRes;
    }
}
