/*
 * Applies the favorites reply to FavoriteFragment: it stops the swipe indicator, replaces the list
 * on success and then updates the empty view.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.FavoriteListResp;
import com.veldera.hiring.network.ResultListener;

import java.util.ArrayList;

class FavoriteListCallback implements ResultListener<FavoriteListResp> {
	final FavoriteFragment fragment;
	
	FavoriteListCallback(FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int error, int status) {
		fragment.updateEmptyView();
		fragment.swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onResult(FavoriteListResp result) {
		fragment.swipeRefresh.setRefreshing(false);
		if (result != null && result.isSuccess()) {
			// A raw ArrayList cast, so the data must be an ArrayList at runtime; the whole list is
			// replaced.
			fragment.adapter.setItems((ArrayList) result.getData());
		}
		fragment.updateEmptyView();
	}
}
