/*
 * Closes the bank screen when its back button is clicked.
 */
package com.veldera.hiring.ui;

import android.view.View;

class BankBackClickListener implements View.OnClickListener {

    final BankActivity activity;

    BankBackClickListener(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
