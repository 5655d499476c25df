/*
 * Restores the host activity's status to initialStatus, then calls returnResult, so the restored
 * value is already in place when returnResult runs.
 */
package com.veldera.hiring.ui;

import android.view.View;

class ResetFilterClickListener implements View.OnClickListener {
    final AllCandidatesStatusFiltrateActivity activity;

    ResetFilterClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.status = activity.initialStatus;
        activity.returnResult();
    }
}
