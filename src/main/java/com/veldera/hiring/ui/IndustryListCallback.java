/*
 * Fills IndustryActivity with the industry list from the server. A successful, non-empty list is
 * stored in UserCache and rendered; it also shows the save button and hides the empty message. A
 * failed call, or a successful response with a null list, shows the empty message.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.beans.IndustryItem;
import com.veldera.hiring.beans.IndustryListResp;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.store.UserCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 有效行业列表回调
 */
class IndustryListCallback implements ResultListener<IndustryListResp> {

    final IndustryActivity activity;

    IndustryListCallback(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
        activity.emptyMsgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(IndustryListResp resp) {
        if (resp != null && resp.isSuccess()) {
            List<IndustryItem> items = resp.getData();
            if (items != null) {
                // A successful response with an empty list leaves the screen as it was.
                if (items.size() > 0) {
                    // The cast needs the response data to be an ArrayList.
                    UserCache.getInstance().setIndustries((ArrayList<IndustryItem>) items);
                    activity.renderIndustries(items);

                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.emptyMsgView.setVisibility(View.GONE);
                }
            } else {
                activity.emptyMsgView.setVisibility(View.VISIBLE);
            }
        }
    }
}
