/*
 * Closes the candidate details screen when its back button is clicked.
 */
package com.veldera.hiring.ui;

import android.view.View;

class CandidateDetailsBackClickListener implements View.OnClickListener {

    final CandidateDetailsActivity activity;

    CandidateDetailsBackClickListener(CandidateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
