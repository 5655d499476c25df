/*
 * Applies a page of recommended candidates to RecommendCandidatesFragment2. Either outcome first
 * hides the footer and stops the refresh spinner. A successful reply filters the data through the
 * fragment, then replaces the adapter's items on page 1 or appends them on later pages. It then
 * sets hasMore by comparing the adapter count with the server total, and advances page while more
 * remain, so page names the next page to request.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.beans.CandidateListResp;
import com.veldera.hiring.network.ResultListener;

import java.util.ArrayList;
import java.util.List;

class RecommendCandidatesCallback2 implements ResultListener<CandidateListResp>
{
    final RecommendCandidatesFragment2 fragment;

    RecommendCandidatesCallback2(RecommendCandidatesFragment2 fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onFailure(int error, int status)
    {
        // A failure only clears the footer and refresh spinner and updates the empty view.
        fragment.setFooterVisible(false);
        fragment.refreshLayout.setRefreshing(false);
        fragment.updateEmptyView();
    }

    @Override
    public void onResult(CandidateListResp result)
    {
        fragment.setFooterVisible(false);
        fragment.refreshLayout.setRefreshing(false);
        if (result != null && result.isSuccess()) {
            List<CandidateItem> data = result.getData();
            if (data != null) {
                ArrayList<CandidateItem> filteredData = fragment.filterItems(data);
                data.clear();
                if (fragment.page == 1) {
                    fragment.adapter.setModeAndItems(2, filteredData);
                } else {
                    fragment.adapter.addItems(filteredData);
                }
                // For example, 30 items shown of a total of 75 gives hasMore true and page moves
                // from 1 to 2. At 75 of 75, hasMore is false and page stays put.
                fragment.hasMore = fragment.adapter.getCount() < result.getTotalCount();
                if (fragment.hasMore) {
                    ++fragment.page;
                }
            }
            // Runs for every successful reply, including one with null data.
            fragment.updateEmptyView();
        }
    }
    
}
