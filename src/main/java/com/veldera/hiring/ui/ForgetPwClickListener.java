/*
 * Stops the SMS countdown, if one was created, and then closes the forgotten-password activity.
 */
package com.veldera.hiring.ui;

import android.view.View;

class ForgetPwClickListener implements View.OnClickListener {
	final ForgetPwActivity activity;
	
	ForgetPwClickListener(ForgetPwActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.smsCountdown != null) {
			activity.smsCountdown.cancel();
		}
		activity.finish();
	}
}
