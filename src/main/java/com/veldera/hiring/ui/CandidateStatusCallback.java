/*
 * Applies one page of job status results to CandidateStatusActivity. It hides the footer, stops
 * the swipe indicator, replaces or extends the adapter, and updates hasMore and pageNumber.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.CandidateStatusItem;
import com.veldera.hiring.beans.CandidateStatusListResp;
import com.veldera.hiring.network.ResultListener;

import java.util.ArrayList;
import java.util.List;

class CandidateStatusCallback implements ResultListener<CandidateStatusListResp> {
	final CandidateStatusActivity activity;
	
	CandidateStatusCallback(CandidateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int error, int status) {
		// A failed next page may be asked for again by scrolling.
		if (activity.pageNumber > 1) {
			activity.hasMore = true;
		}
		activity.showFooter(false);
		activity.refreshLayout.setRefreshing(false);
		activity.updateEmptyView();
	}

	@Override
	public void onResult(CandidateStatusListResp result) {
		activity.showFooter(false);
		activity.refreshLayout.setRefreshing(false);
		// A null or unsuccessful result leaves the list and the empty view as they were.
		if (result == null || !result.isSuccess()) {
			return;
		}
		List<CandidateStatusItem> data = result.getData();
		// The data is cast to ArrayList, so a list of another class would throw here; a null list
		// passes the cast.
		if (1 == activity.pageNumber) {
			activity.statusAdapter.setItems((ArrayList<CandidateStatusItem>) data);
		} else {
			activity.statusAdapter.addItems((ArrayList<CandidateStatusItem>) data);
		}
		// For example, 20 shown of 45 in total sets hasMore, and pageNumber moves from 2 to 3. A
		// null list changes neither.
		if (data != null) {
			activity.hasMore = (activity.statusAdapter.getCount() < result.getTotalCount());
			if (activity.hasMore) {
				activity.pageNumber++;
			}
		}
		activity.updateEmptyView();
	}
}
