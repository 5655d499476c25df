/*
 * Back-arrow handler for ResumeUploadActivity2 that closes the activity by calling finish on it.
 */
package com.veldera.hiring.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ResumeUploadActivity2 activity;

    BackClickListener(ResumeUploadActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
