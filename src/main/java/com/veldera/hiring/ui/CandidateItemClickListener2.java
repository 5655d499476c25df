package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.beans.CandidateStatusItem;

class CandidateItemClickListener2 implements AdapterView.OnItemClickListener {
    CandidateItemClickListener2(AllCandidatesStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, and subtracting them gives the adapter index. An
        // index outside the items means a header or footer was tapped, and that tap is ignored.
        final int index = position - activity.candidateList.getHeaderViewsCount();
        if (index >= 0 && index < activity.adapter.getCount()) {
            Intent intent = new Intent(BlbApp.getInstance(), PositionDetailsActivity.class);
            intent.putExtra("ext_key_position_id", ((CandidateStatusItem) activity.adapter.getItem(index)).getJobid());
            activity.startActivity(intent);
        }
    }

    final AllCandidatesStatusActivity activity;
}
