package com.veldera.hiring.ui;

import android.widget.AbsListView;

class CandidateListScrollListener2 implements AbsListView.OnScrollListener {
    CandidateListScrollListener2(AllCandidatesStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only once scrolling has stopped, so one fling triggers at most one load.
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        // load the next page once the list has been scrolled to its end
        if (activity.hasMore) {
            // Gives the adapter index of the last visible row. Example: 1 header, 20 items and the
            // footer at position 21 give 21 - 1 - 1 = 19 = count - 1, which loads.
            int last = activity.candidateList.getLastVisiblePosition() - activity.candidateList.getFooterViewsCount() - activity.candidateList.getHeaderViewsCount();
            int count = activity.adapter.getCount();
            if (last >= count - 1) {
                // Cleared while the page is on its way, so a second stop does not ask for it again.
                activity.hasMore = false;
                activity.loadCandidates();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    final AllCandidatesStatusActivity activity;
}
