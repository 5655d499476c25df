/*
 * TextWatcher on ForgetPwActivity's new-password field that keeps newPwValid up to date.
 */
package com.veldera.hiring.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldera.hiring.utils.Validator;

/**
 * Checks the new password's length. Confirm needs a valid phone, code and new password together.
 */
class ForgetNewPwWatcher implements TextWatcher {
    final ForgetPwActivity activity;

    ForgetNewPwWatcher(ForgetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // empty
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // empty
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This uses the same length rule as ChangePwActivity's watchers, through
        // Validator.isValidPasswordLength.
        activity.newPwValid = Validator.isValidPasswordLength(s);
        // The conjunction is recomputed on every edit, so deleting characters until the length
        // check fails disables the button even after it was enabled.
        activity.confirmButton.setEnabled(activity.phoneValid
                && activity.codeValid && activity.newPwValid);
    }
}
