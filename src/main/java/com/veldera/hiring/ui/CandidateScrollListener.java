/*
 * Triggers loading the next page when a scroll comes to rest at the list's end while hasMore is
 * set.
 */
package com.veldera.hiring.ui;

import android.widget.AbsListView;

class CandidateScrollListener implements AbsListView.OnScrollListener {
    final CandidateListFragment2 fragment;

    CandidateScrollListener(CandidateListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Take one header, one footer and 30 rows: the footer sits at position 31, and 31 - 1
            // - 1 = 29 reaches the last index 29. The last row alone gives 30 - 2 = 28 and does
            // not, so the footer must be on screen.
            if (fragment.hasMore && ((fragment.listView.getLastVisiblePosition()
                    - fragment.listView.getHeaderViewsCount() - fragment.listView.getFooterViewsCount())
                    >= (fragment.adapter.getCount() - 1))) {
                fragment.loadData(true);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
