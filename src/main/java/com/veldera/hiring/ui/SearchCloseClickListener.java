/*
 * Close button handler that ends SearchCandidatesActivity by calling finish.
 */
package com.veldera.hiring.ui;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchCandidatesActivity activity;

    SearchCloseClickListener(SearchCandidatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
