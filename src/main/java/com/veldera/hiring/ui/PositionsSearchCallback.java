package com.veldera.hiring.ui;

import com.veldera.hiring.adapter.PositionsAdapter;
import com.veldera.hiring.beans.PositionsItem;
import com.veldera.hiring.beans.SearchPositionsResp;
import com.veldera.hiring.network.ResultListener;

import java.util.List;

/**
 * Applies one page of a position search to list `index`. Page 1 replaces the adapter's contents
 * and a later page appends, once: a page asked for twice is not added again.
 */
class PositionsSearchCallback implements ResultListener<SearchPositionsResp> {
    final PositionsFragment owner;
    final int index;
    final int page;
    final PositionsAdapter adapter;

    PositionsSearchCallback(PositionsFragment owner, int index, int page, PositionsAdapter adapter) {
        this.owner = owner;
        this.index = index;
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void onFailure(int error, int status) {
        owner.stopRefresh(index, page);
    }

    @Override
    public void onResult(SearchPositionsResp resp) {
        // Refresh stops first, so it also ends when the response is null or unsuccessful.
        owner.stopRefresh(index, page);
        if (null != resp && resp.isSuccess()) {
            List<PositionsItem> itemList = resp.getData();
            if (page == 1) {
                adapter.setPositions(itemList);
            } else if (page > owner.pageNumbers[index]) {
                adapter.addPositions(itemList);
            }
            // Count and page are recorded only on success, so a failed request leaves the last
            // loaded page in place.
            owner.totalCounts[index] = resp.getTotalCount();
            owner.pageNumbers[index] = page;
        }
    }
}
