/*
 * Closes PositionDetailsActivity when its back view is tapped.
 */
package com.veldera.hiring.ui;

import android.view.View;

class PositionDetailsBackListener implements View.OnClickListener {
    final PositionDetailsActivity activity;

    PositionDetailsBackListener(PositionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
