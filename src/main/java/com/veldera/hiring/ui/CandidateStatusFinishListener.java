/*
 * Closes the candidate status activity when its view is clicked.
 */
package com.veldera.hiring.ui;

import android.view.View;

class CandidateStatusFinishListener implements View.OnClickListener {
	final CandidateStatusActivity activity;
	
	CandidateStatusFinishListener(CandidateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
