/*
 * Applies one page of recommended candidates to a RecommendCandidatesFragment. It hides the footer
 * and the refresh spinner on every outcome. On success it marks file statuses through filterItems,
 * replaces or extends the adapter rows, and decides whether another page exists.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.beans.CandidateListResp;
import com.veldera.hiring.network.ResultListener;

import java.util.ArrayList;
import java.util.List;

class RecommendCandidatesCallback implements ResultListener<CandidateListResp> {
    final RecommendCandidatesFragment fragment;

    RecommendCandidatesCallback(RecommendCandidatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int error, int status) {
        //错误处理
        fragment.setFooterVisible(false);
        fragment.refreshLayout.setRefreshing(false);
        fragment.updateEmptyView();
    }

    @Override
    public void onResult(CandidateListResp resp) {
        fragment.setFooterVisible(false);
        fragment.refreshLayout.setRefreshing(false);
        if (null != resp && resp.isSuccess()) {
            //显示数据
            List<CandidateItem> itemList = resp.getData();
            if (null != itemList) {
                ArrayList<CandidateItem> candidateItems = fragment.filterItems(itemList);
                // The adapter receives the new list built by filterItems, so the response's own
                // list can be emptied.
                itemList.clear();

                // fragment.page still holds the page that was requested, because it only advances
                // below after a reply.
                if (1 == fragment.page) {
                    fragment.adapter.setModeAndItems(1, candidateItems);
                } else {
                    fragment.adapter.addItems(candidateItems);
                }

                // Take 75 in total and pages of 30. After page 1 the adapter holds 30 < 75, so
                // page becomes 2; after page 2 it holds 60 and page becomes 3. After page 3 it
                // holds 75, so hasMore turns false and page stays 3.
                fragment.hasMore = fragment.adapter.getCount() < resp.getTotalCount();
                if (fragment.hasMore) {
                    fragment.page++;
                }
            }

            // Only a successful reply refreshes the empty view; a rejected one leaves it as it
            // was.
            fragment.updateEmptyView();
        }
    }
}
