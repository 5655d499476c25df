/*
 * Opens the detail screen for a tapped search result. ONLINE candidates go to
 * CandidateDetailsActivity with their id, ACCESSORY candidates go to
 * AccessoryCandidateDetailsActivity with contact and file extras, and other types do nothing. It
 * mirrors CandidateItemClickListener but reads SearchCandidatesActivity's list and adapter.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.utils.Validator;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCandidatesActivity activity;

    SearchItemClickListener(SearchCandidatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int headerCount = activity.candidateList.getHeaderViewsCount();
        // Subtracting the list's header views gives the adapter index; header taps give a negative
        // index and are ignored.
        int index = position - headerCount;
        if(index >= 0) {
            CandidateItem item = (CandidateItem) activity.candidateAdapter.getItem(index);
            if(item == null) return;
            String candidateId = item.getId();
            String type = item.getType();
            if("ONLINE".equalsIgnoreCase(type)){
                Intent intent = new Intent(activity,CandidateDetailsActivity.class);
                intent.putExtra("ext_key_candidate_id", candidateId);
                activity.startActivity(intent);
            }else if("ACCESSORY".equalsIgnoreCase(type)) {
                String[] splited = Validator.splitExtension(item.getFileName());
                StringBuffer newName = new StringBuffer(splited[1]);
                // The identifier is split part 1, an underscore, the id and split part 0. This is
                // the same form filterItems and CandidateItemClickListener build, so the extras
                // agree whichever screen opens the details.
                newName.append("_").append(item.getId()).append(splited[0]);

                Intent intent = new Intent(activity,AccessoryCandidateDetailsActivity.class);
                intent.putExtra("ext_key_candidate_id",candidateId);
                intent.putExtra("ext_key_candidate_name", item.getName());
                intent.putExtra("ext_key_candidate_phone", item.getMobilePhone());
                intent.putExtra("ext_key_file_name", item.getFileName());
                intent.putExtra("ext_key_file_identifier",newName.toString());
                intent.putExtra("ext_key_file_path",item.getFilePath());
                intent.putExtra("ext_key_file_status",item.getFileStatus());
                activity.startActivity(intent);
            }
        }
    }
}
