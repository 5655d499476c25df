package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldera.hiring.beans.CandidateStatusItem;

class CandidateStatusItemClickListener implements AdapterView.OnItemClickListener {
	final CandidateStatusActivity activity;
	
	CandidateStatusItemClickListener(CandidateStatusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions include header rows, and subtracting them gives the adapter index.
		// With one header, list position 1 is adapter item 0. A tap on the header or footer is
		// ignored.
		position = position - activity.listView.getHeaderViewsCount();
		if (position >= 0 && position < activity.statusAdapter.getCount()) {
			Intent intent = new Intent(activity, PositionDetailsActivity.class);
			intent.putExtra("ext_key_position_id", ((CandidateStatusItem) activity.statusAdapter.getItem(position)).getJobid());
			activity.startActivity(intent);
		}
	}
}
