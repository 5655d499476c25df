package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.beans.PositionsItem;
import com.veldera.hiring.beans.SearchPositionsResp;
import com.veldera.hiring.network.ResultListener;

import java.util.List;

class PositionsCallback implements ResultListener<SearchPositionsResp>
{
    final SearchPositionsActivity activity;
    final int page;

    PositionsCallback(SearchPositionsActivity activity, int page)
    {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(int error, int status)
    {
        // A failure hides the loading footer and refreshes the empty view. The list itself is left
        // unchanged.
        activity.footerView.setVisibility(View.GONE);
        activity.updateEmptyView();
    }
    
    @Override
    public void onResult(SearchPositionsResp result)
    {
        activity.footerView.setVisibility(View.GONE);
        if (result != null && result.isSuccess()) {
            List<PositionsItem> data = result.getData();
            // Page 1 replaces the list, and a later page appends once: a page asked for twice is
            // not added again. pageIndex advances only on success, so a failed page stays the next
            // one requested.
            if (page == 1) {
                activity.positionAdapter.setPositions(data);
            } else if (page > activity.pageIndex) {
                activity.positionAdapter.addPositions(data);
            }
            activity.totalCount = result.getTotalCount();
            activity.pageIndex = page;
        }
        activity.updateEmptyView();
    }
}
