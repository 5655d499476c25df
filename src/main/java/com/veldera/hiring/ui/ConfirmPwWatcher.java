/*
 * TextWatcher on ChangePwActivity's confirm-password field. It shares the three validity flags
 * with CurPwWatcher and NewPwWatcher.
 */
package com.veldera.hiring.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldera.hiring.utils.Validator;

/**
 * Checks the repeated new password's length and enables confirm when all three fields are valid.
 */
class ConfirmPwWatcher implements TextWatcher {
    final ChangePwActivity activity;

    ConfirmPwWatcher(ChangePwActivity activity) {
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
        // Only the length is judged; this value is not compared with the new password here.
        activity.confirmPwValid = Validator.isValidPasswordLength(s);
        // The button state is recomputed from all three flags, so an edit in any field can disable
        // it again. For example, clearing this field makes confirmPwValid false and switches the
        // button off.
        activity.confirmButton.setEnabled(activity.curPwValid
                && activity.newPwValid && activity.confirmPwValid);
    }
}
