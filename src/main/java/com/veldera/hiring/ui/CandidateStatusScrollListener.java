package com.veldera.hiring.ui;

import android.widget.AbsListView;

class CandidateStatusScrollListener implements AbsListView.OnScrollListener {
	final CandidateStatusActivity activity;
	
	CandidateStatusScrollListener(CandidateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// empty
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page only once scrolling has stopped, more pages remain, and the last
		// visible row reaches the adapter's last item after the header and footer counts are
		// subtracted.
		if ((scrollState == SCROLL_STATE_IDLE) 
				&& (activity.hasMore)
				&& (activity.listView.getLastVisiblePosition() - activity.listView.getHeaderViewsCount() - activity.listView.getFooterViewsCount()) >= (activity.statusAdapter.getCount() - 1)) {
			// Cleared while the page is on its way, so a second stop does not ask for it again.
			activity.hasMore = false;
			activity.reloadData(true);
		}
	}
}
