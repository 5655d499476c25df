/*
 * Handles the reply to the password reset on the forgotten-password screen. Success ends the user
 * session and shows the reset-success message, a server error shows the server's text, and a
 * failure shows a message mapped from the error code.
 */
package com.veldera.hiring.ui;

import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.network.UserSession;
import com.veldera.hiring.utils.Validator;

class ForgetPwResetCallback implements ResultListener<BaseResp> {
	final ForgetPwActivity activity;
	
	ForgetPwResetCallback(ForgetPwActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int error, int status) {
		// Turns the error code into a string resource for the toast.
		int msgResId = Validator.getErrorMessageRes(error);
		Toast.makeText(activity.getApplicationContext(), msgResId, Toast.LENGTH_LONG)
		.show();
	}

	@Override
	public void onResult(BaseResp result) {
		// A null result shows nothing.
		if (result != null) {
			if (result.isSuccess()) {
				// The session is ended before the toast, so the user must sign in again with the
				// new password.
				UserSession.getInstance().logout();
				Toast.makeText(activity.getApplicationContext(), R.string.reset_pw_success,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), result.getErrMsg(), 
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
