/*
 * Opens the resume upload screen from the candidate list's upload button, starting the activity
 * through the fragment.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

class ResumeUploadClickListener implements View.OnClickListener {
	final CandidateListFragment fragment;
	
	ResumeUploadClickListener(CandidateListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ResumeUploadActivity.class);
		fragment.startActivity(intent);
	}
}
