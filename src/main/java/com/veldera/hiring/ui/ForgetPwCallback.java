/*
 * Handles the reply to the SMS code request on the forgotten-password screen. The countdown is
 * stopped, and an error shown, on failure or when the server refuses.
 */
package com.veldera.hiring.ui;

import android.widget.Toast;

import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.utils.Validator;

class ForgetPwCallback implements ResultListener<BaseResp> {
	final ForgetPwActivity activity;
	
	ForgetPwCallback(ForgetPwActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int error, int status) {
		// Stops the countdown, since no code was sent.
		activity.smsCountdown.cancel();
		int msgResId = Validator.getErrorMessageRes(error);
		Toast.makeText(activity.getApplicationContext(), msgResId, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onResult(BaseResp result) {
		// On success, or for a null result, the countdown keeps running.
		if (result != null && !result.isSuccess()) {
			activity.smsCountdown.cancel();
			Toast.makeText(activity.getApplicationContext(), result.getErrMsg(), 
					Toast.LENGTH_LONG).show();
		}
	}
}
