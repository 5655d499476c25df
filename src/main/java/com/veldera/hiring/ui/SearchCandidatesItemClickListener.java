/*
 * Opens CandidateEvaluationActivity for a candidate tapped in SearchCandidatesActivity, with the
 * candidate's id and name and the activity's positionId as extras. A tap on a position whose item
 * is null is ignored.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.adapter.PositionClickListener;
import com.veldera.hiring.beans.CandidateItem;

/**
 * This class is used to handle "item onClick" event in the candidate list page.
 *
 */
class SearchCandidatesItemClickListener extends PositionClickListener
{
    final SearchCandidatesActivity activity;

    SearchCandidatesItemClickListener(SearchCandidatesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v)
    {
        CandidateItem data = (CandidateItem) activity.candidateAdapter.getItem(position);
        if (data != null) {
            // Built on the application context but started through the activity, so no new-task
            // flag is needed.
            Intent intent = new Intent(BlbApp.getInstance().getApplicationContext(), CandidateEvaluationActivity.class);
            intent.putExtra("ext_key_candidate_id", data.getId());
            intent.putExtra("ext_key_position_id", activity.positionId);
            intent.putExtra("ext_key_candidate_name", data.getName());
            activity.startActivity(intent);
        }
    }
}
