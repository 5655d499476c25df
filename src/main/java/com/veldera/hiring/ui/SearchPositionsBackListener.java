/*
 * Closes the search positions screen by finishing the activity when its back control is clicked.
 */
package com.veldera.hiring.ui;

import android.view.View;

class SearchPositionsBackListener implements View.OnClickListener
{
    final SearchPositionsActivity activity;

    SearchPositionsBackListener(SearchPositionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
