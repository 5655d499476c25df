/*
 * Runs a new search from page 1 when Search or Enter is released in the input, taking the keyword
 * from the input's current text.
 */
package com.veldera.hiring.ui;

import android.view.KeyEvent;
import android.view.View;

class SearchPositionsKeyListener implements View.OnKeyListener
{
    final SearchPositionsActivity activity;

    SearchPositionsKeyListener(SearchPositionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        switch (keyCode) {
        case KeyEvent.KEYCODE_SEARCH:
        case KeyEvent.KEYCODE_ENTER:
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    activity.keyword = activity.searchInput.getText().toString();
                    activity.loadPositions(1);
                    break;
                default:
                    break;
            }
            // The key is consumed on both down and up, while the search runs once, on release.
            // Other keys return false and pass through.
            return true;
        }

        return false;
    }
}
