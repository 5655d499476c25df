/*
 * Loads the next page of search results when scrolling stops with the list's end in view.
 */
package com.veldera.hiring.ui;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchCandidatesActivity activity;

    SearchScrollListener(SearchCandidatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Subtraction binds tighter than >=, so the last visible position minus the header and
            // footer counts is compared to the last adapter index. As in CandidateScrollListener,
            // the footer must be visible for the check to pass.
            if (activity.hasMore && activity.candidateList.getLastVisiblePosition() - activity.candidateList.getHeaderViewsCount()
                    - activity.candidateList.getFooterViewsCount() >= (activity.candidateAdapter.getCount() - 1)) {
                activity.loadCandidates();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
