package com.veldera.hiring.ui;

import com.veldera.hiring.beans.CandidateStatusItem;
import com.veldera.hiring.beans.CandidateStatusListResp;
import com.veldera.hiring.network.ResultListener;

import java.util.ArrayList;
import java.util.List;

class CandidateStatusCallback2 implements ResultListener<CandidateStatusListResp> {
    CandidateStatusCallback2(AllCandidatesStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
        // A failed next page may be asked for again by scrolling.
        if (activity.pageIndex > 1) {
            activity.hasMore = true;
        }
        activity.swipeContainer.setRefreshing(false);
        activity.updateEmptyView();
    }

    @Override
    public void onResult(CandidateStatusListResp result) {
        // The spinner stops on every result. On a failed or null result nothing else changes, the
        // empty view included.
        activity.swipeContainer.setRefreshing(false);
        if (result != null && result.isSuccess()) {
            List<CandidateStatusItem> data = result.getData();
            // A null data list leaves hasMore and pageIndex unchanged.
            if (data != null) {
                // the first page replaces the list, later pages are appended
                if (activity.pageIndex == 1) {
                    // getData must return an ArrayList, or these casts throw.
                    activity.adapter.setItems((ArrayList<CandidateStatusItem>) data);
                } else {
                    activity.adapter.addItems((ArrayList<CandidateStatusItem>) data);
                }
                // More pages remain while fewer items are held than the total. Example, 20 per
                // page and total 45: once page 3 brings the count to 45, hasMore turns false and
                // pageIndex stays 3.
                activity.hasMore = activity.adapter.getCount() < result.getTotalCount();
                if (activity.hasMore) {
                    ++activity.pageIndex;
                }
            }
            activity.updateEmptyView();
        }
    }

    final AllCandidatesStatusActivity activity;
}
