/*
 * Opens SearchCandidatesActivity, passing the position id and the currently selected tab of
 * RecommendCandidatesActivity as extras.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final RecommendCandidatesActivity activity;

    SearchClickListener(RecommendCandidatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchCandidatesActivity.class);
        intent.putExtra("ext_key_position_id", activity.positionId);
        // currentTab is kept up to date by RecommendPageChangeListener.
        intent.putExtra("ext_key_curpage_id", activity.currentTab);
        activity.startActivity(intent);
    }
}
