/*
 * Closes the change-password activity when its view is clicked.
 */
package com.veldera.hiring.ui;

import android.view.View;

class ChangePwFinishListener implements View.OnClickListener {
	final ChangePwActivity activity;
	
	ChangePwFinishListener(ChangePwActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
