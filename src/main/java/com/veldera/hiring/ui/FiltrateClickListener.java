/*
 * On click, opens AllCandidatesStatusFiltrateActivity and passes it the activity's current
 * statusFilter.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

class FiltrateClickListener implements View.OnClickListener {
    FiltrateClickListener(AllCandidatesStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AllCandidatesStatusFiltrateActivity.class);
        intent.putExtra("ext_key_allcandidates_status", activity.statusFilter);
        // The result of this launch comes back to onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    final AllCandidatesStatusActivity activity;
}
