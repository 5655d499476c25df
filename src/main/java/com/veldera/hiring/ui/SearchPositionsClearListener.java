/*
 * Empties the search by resetting the activity's keyword and the input text, then returns focus to
 * the input so typing can resume.
 */
package com.veldera.hiring.ui;

import android.view.View;

class SearchPositionsClearListener implements View.OnClickListener
{
    final SearchPositionsActivity activity;

    SearchPositionsClearListener(SearchPositionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.keyword = "";
        activity.searchInput.setText("");
        activity.searchInput.requestFocus();
    }
}
