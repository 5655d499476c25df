/*
 * Close button handler that ends RecommendCandidatesActivity by calling finish.
 */
package com.veldera.hiring.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RecommendCandidatesActivity activity;

    CloseClickListener(RecommendCandidatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
