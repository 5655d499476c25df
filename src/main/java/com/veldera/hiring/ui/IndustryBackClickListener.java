/*
 * Closes IndustryActivity when its back view is tapped, without setting any result.
 */
package com.veldera.hiring.ui;

import android.view.View;

/**
 * 行业.返回
 */
class IndustryBackClickListener implements View.OnClickListener {

    final IndustryActivity activity;

    IndustryBackClickListener(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
