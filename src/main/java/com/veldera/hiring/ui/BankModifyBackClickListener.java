/*
 * Closes the add-or-edit bank screen without saving when its back button is clicked.
 */
package com.veldera.hiring.ui;

import android.view.View;

class BankModifyBackClickListener implements View.OnClickListener {

    final BankModifyAndAddActivity activity;

    BankModifyBackClickListener(BankModifyAndAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
