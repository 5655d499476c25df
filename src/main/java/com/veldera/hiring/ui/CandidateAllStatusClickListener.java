/*
 * Opens the all-candidates status screen from the candidate list, starting the activity through
 * the fragment; it is set on the title bar's search view.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

class CandidateAllStatusClickListener implements View.OnClickListener {
	final CandidateListFragment fragment;
	
	CandidateAllStatusClickListener(CandidateListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), AllCandidatesStatusActivity.class);
		fragment.startActivity(intent);
	}
}
