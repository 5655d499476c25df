/*
 * Opens the add-or-edit bank screen from the bank screen and tells it whether to start in edit
 * mode.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class BankAddClickListener implements View.OnClickListener {

    final BankActivity activity;

    BankAddClickListener(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BankModifyAndAddActivity.class);
        // Edit mode needs both bankName and bankNo to be non-empty; a null or empty value in
        // either one opens the screen for a new entry.
        boolean modify = !(TextUtils.isEmpty(activity.bankName) || TextUtils.isEmpty(activity.bankNo));
        intent.putExtra("modify", modify);
        activity.startActivityForResult(intent, 1);
    }
}
