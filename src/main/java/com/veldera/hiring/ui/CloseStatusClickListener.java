/*
 * Finishes the held AllCandidatesStatusActivity on each click of the view this listener is set on,
 * closing that screen.
 */
package com.veldera.hiring.ui;

import android.view.View;

class CloseStatusClickListener implements View.OnClickListener {
    CloseStatusClickListener(AllCandidatesStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final AllCandidatesStatusActivity activity;
}
