/*
 * Asks for the next page of positions when the list comes to rest with its last item in view and
 * the activity reports more to load.
 */
package com.veldera.hiring.ui;

import android.widget.AbsListView;

/**
 * This class is to handle the list scroll events in mainly for loading new page of data.
 *
 */
class SearchPositionsScrollListener implements AbsListView.OnScrollListener
{
    final SearchPositionsActivity activity;

    SearchPositionsScrollListener(SearchPositionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (activity.hasMore()) {
                // Turns the last visible list position into an adapter index by removing the
                // header and footer counts. With one header, one footer and 20 items, 21 gives 19,
                // which reaches count - 1 and triggers the load.
                int lastVisible = activity.positionList.getLastVisiblePosition() - activity.positionList.getHeaderViewsCount() - activity.positionList.getFooterViewsCount();
                if (lastVisible >= activity.positionAdapter.getCount() - 1) {
                    // Load next page.
                    activity.loadPositions(activity.pageIndex + 1);
                }
            }
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        
    }
}
