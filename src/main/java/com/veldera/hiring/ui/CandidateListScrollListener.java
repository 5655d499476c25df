/*
 * Loads the next page of candidates when scrolling stops at the end of the list and hasMore is
 * set.
 */
package com.veldera.hiring.ui;

import android.widget.AbsListView;

class CandidateListScrollListener implements AbsListView.OnScrollListener {
	final CandidateListFragment fragment;
	
	CandidateListScrollListener(CandidateListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// empty
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last visible position counts header and footer rows. With one of each and 10 items,
		// the footer at position 11 gives 11 - 1 - 1 = 9, which reaches the last index 9 and
		// triggers a load.
		if ((scrollState == SCROLL_STATE_IDLE) 
				&& fragment.hasMore
				&& (fragment.listView.getLastVisiblePosition() - fragment.listView.getFooterViewsCount()
						- fragment.listView.getHeaderViewsCount()) >= (fragment.adapter.getCount() - 1)) {
			fragment.loadCandidates(true);
		}
	}
}
