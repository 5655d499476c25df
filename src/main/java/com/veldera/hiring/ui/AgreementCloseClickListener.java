/*
 * Closes the agreement screen by finishing the held AgreementActivity on each click of the view it
 * is set on.
 */
package com.veldera.hiring.ui;

import android.view.View;

class AgreementCloseClickListener implements View.OnClickListener {
    AgreementCloseClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final AgreementActivity activity;
}
