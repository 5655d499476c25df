/*
 * Receives the candidate details reply, stores it on the activity, and triggers the screen to fill
 * its sections.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.CandidateDetailsResp;
import com.veldera.hiring.network.ResultListener;

class CandidateDetailsLoadCallback implements ResultListener<CandidateDetailsResp> {

    final CandidateDetailsActivity activity;

    CandidateDetailsLoadCallback(CandidateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CandidateDetailsResp result) {
        if ((result != null) && (result.isSuccess())) {
            // details is assigned first so it is in place when fillAllSections runs. A failed or
            // null reply keeps the earlier details value.
            this.activity.details = result;
            this.activity.fillAllSections();
        }
    }

    /**
     * Failures are ignored, so the screen shows no error.
     */
    @Override
    public void onFailure(int error, int status) {

    }

}
