/*
 * When the filter popup closes, calls updateFilterTab with the activity's current tab and the
 * value 4.
 */
package com.veldera.hiring.ui;

import android.widget.PopupWindow;

class SearchPositionsDismissListener implements PopupWindow.OnDismissListener
{
    final SearchPositionsActivity activity;

    SearchPositionsDismissListener(SearchPositionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        activity.updateFilterTab(activity.currentTab, 4);
    }
}
