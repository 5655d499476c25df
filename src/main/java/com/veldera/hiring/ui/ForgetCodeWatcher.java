/*
 * TextWatcher on ForgetPwActivity's SMS code field. It shares phoneValid, codeValid and newPwValid
 * with the other watchers on that screen.
 */
package com.veldera.hiring.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Marks the SMS code valid when it is not empty. Confirm needs a valid phone, code and new
 * password together.
 */
class ForgetCodeWatcher implements TextWatcher {
    final ForgetPwActivity activity;

    ForgetCodeWatcher(ForgetPwActivity activity) {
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
        // Any non-empty text counts, whatever its length or characters; for example, a single
        // space makes codeValid true.
        activity.codeValid = !TextUtils.isEmpty(s);
        // phoneValid is not written in this class; its last value is read as it stands.
        activity.confirmButton.setEnabled(activity.phoneValid
                && activity.codeValid && activity.newPwValid);
    }
}
