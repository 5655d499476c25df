/*
 * Per-tab load-on-scroll. When scrolling stops, the list has more results than are loaded and the
 * last item is in view, the next page of that tab is requested.
 */
package com.veldera.hiring.ui;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView滚动事件监听
 */
class PositionsScrollListener implements AbsListView.OnScrollListener {

    final PositionsFragment fragment;
    final int tabIndex;
    final ListView listView;

    PositionsScrollListener(PositionsFragment fragment, int tabIndex, ListView listView) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (fragment.hasMore(tabIndex)) {
                int endPosition = listView.getLastVisiblePosition() - listView.getHeaderViewsCount()
                        - listView.getFooterViewsCount();
                // Example: with one header and one footer, a last visible position of 11 gives 9.
                // With 10 items loaded, 9 >= 9, so page pageNumbers[tab] + 1 is requested.
                if (endPosition >= fragment.adapters[tabIndex].getCount() - 1) {
                    fragment.loadPage(tabIndex, fragment.pageNumbers[tabIndex] + 1);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
