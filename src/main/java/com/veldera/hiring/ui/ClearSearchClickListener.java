/*
 * Empties the search keyword and the input field and puts focus back on the input; it does not
 * start a new search.
 */
package com.veldera.hiring.ui;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchCandidatesActivity activity;

    ClearSearchClickListener(SearchCandidatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.keyword = "";
        activity.searchInput.setText("");
        activity.searchInput.requestFocus();
    }
}
