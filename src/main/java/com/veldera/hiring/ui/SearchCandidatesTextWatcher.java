/*
 * Shows the clear button while the candidate search box holds any text, and hides it once the box
 * is empty.
 */
package com.veldera.hiring.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * This class is to handle text changed in search box in candidate list page.
 *
 */
class SearchCandidatesTextWatcher implements TextWatcher
{
    final SearchCandidatesActivity activity;

    SearchCandidatesTextWatcher(SearchCandidatesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Reads activity.searchInput instead of the Editable passed in, so it relies on this
        // watcher being attached to that box.
        if (activity.searchInput.getText().toString() != null
                && !activity.searchInput.getText().toString().equals("")) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so nearby views do not shift as
            // text comes and goes.
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
