/*
 * Re-checks the phone number after each edit on the forgotten-password screen. It stores the
 * result in the activity and updates the enabled state of the SMS and confirm buttons.
 */
package com.veldera.hiring.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.veldera.hiring.utils.Validator;

class ForgetPwTextWatcher implements TextWatcher {
	final ForgetPwActivity activity;
	
	ForgetPwTextWatcher(ForgetPwActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// empty
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// empty
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text is invalid without calling the phone check.
		activity.phoneValid = !TextUtils.isEmpty(s) && Validator.isPhoneNumber(s.toString());
		// Stays enabled while a countdown runs, even when the number has just become invalid.
		activity.smsButton.setEnabled(activity.phoneValid
				|| (activity.smsCountdown != null && activity.smsCountdown.isRunning()));
		// Needs all three flags; the code and password flags are read as they stand.
		activity.confirmButton.setEnabled(activity.phoneValid && activity.codeValid
				&& activity.newPwValid);
	}
}
