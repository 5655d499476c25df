/*
 * Applies one page of candidate results to CandidateListFragment. It hides the footer, stops the
 * swipe indicator, fills or extends the adapter, and advances the fragment's page counter while
 * items remain.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.beans.CandidateListResp;
import com.veldera.hiring.network.ResultListener;

import java.util.ArrayList;
import java.util.List;

class CandidateListCallback implements ResultListener<CandidateListResp> {
	final CandidateListFragment fragment;
	
	CandidateListCallback(CandidateListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A failure leaves page and hasMore unchanged, so the same page can be asked for again.
	 */
	@Override
	public void onFailure(int error, int status) {
		fragment.setFooterVisible(false);
		fragment.refreshLayout.setRefreshing(false);
		fragment.updateEmptyView();
	}

	@Override
	public void onResult(CandidateListResp result) {
		fragment.setFooterVisible(false);
		fragment.refreshLayout.setRefreshing(false);
		// A null or unsuccessful result leaves the list and the empty view as they were.
		if (result == null || !result.isSuccess()) {
			return;
		}
		List<CandidateItem> data = result.getData();
		if (data != null) {
			ArrayList<CandidateItem> items = fragment.convertItems(data);
			// convertItems has already copied the item references into a new list, so clearing the
			// response's list does not empty the adapter.
			data.clear();
			// Page 1 replaces the list, as after a refresh; any later page is appended.
			if (1 == fragment.page) {
				fragment.adapter.setItems(items);
			} else {
				fragment.adapter.addItems(items);
			}
			// For example, 20 items shown of 25 in total sets hasMore, and page moves from 2 to 3.
			// Once all are shown, page stays put.
			fragment.hasMore = fragment.adapter.getCount() < result.getTotalCount();
			if (fragment.hasMore) {
				fragment.page++;
			}
		}
		fragment.updateEmptyView();
	}
}
