/*
 * Opens CandidateEvaluationActivity for the tapped candidate, passing its id, its name and the
 * host activity's positionId as extras. A position for which the fragment's adapter returns null
 * does nothing.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.adapter.PositionClickListener;
import com.veldera.hiring.beans.CandidateItem;

/**
 * This class handles "item onClick" event in the candidate list page.
 *
 */
class RecommendCandidatesItemClickListener extends PositionClickListener
{
    final RecommendCandidatesFragment2 fragment;

    RecommendCandidatesItemClickListener(RecommendCandidatesFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v)
    {
        CandidateItem data = (CandidateItem) fragment.adapter.getItem(position);
        if (data != null) {
            // The host must be a RecommendCandidatesActivity for this cast.
            String positionId = ((RecommendCandidatesActivity) fragment.getActivity()).positionId;
            // The intent is built on the application context but started from the fragment's
            // activity, so it opens within that activity's task.
            Intent intent = new Intent(BlbApp.getInstance().getApplicationContext(), CandidateEvaluationActivity.class);
            intent.putExtra("ext_key_candidate_id", data.getId());
            intent.putExtra("ext_key_position_id", positionId);
            intent.putExtra("ext_key_candidate_name", data.getName());
            fragment.getActivity().startActivity(intent);
        }
    }
}
