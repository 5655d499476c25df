/*
 * Closes the candidate evaluation screen when its back button is clicked.
 */
package com.veldera.hiring.ui;

import android.view.View;

class CandidateEvaluationBackClickListener implements View.OnClickListener {

    final CandidateEvaluationActivity activity;


    CandidateEvaluationBackClickListener(CandidateEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
