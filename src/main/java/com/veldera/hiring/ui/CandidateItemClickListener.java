/*
 * Opens the detail screen for a tapped row in a CandidateListFragment2 list. ONLINE candidates go
 * to CandidateDetailsActivity with just their id, ACCESSORY candidates go to
 * AccessoryCandidateDetailsActivity with contact and file extras, and rows of any other type do
 * nothing.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.utils.Validator;

class CandidateItemClickListener implements AdapterView.OnItemClickListener {
    final CandidateListFragment2 fragment;

    CandidateItemClickListener(CandidateListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int headerCount = fragment.listView.getHeaderViewsCount();
        // Positions count the list's header views, so subtracting them gives the adapter index; a
        // tap on the header gives a negative index and is ignored.
        int index = position - headerCount;
        if (index >= 0) {
            CandidateItem item = (CandidateItem) fragment.adapter.getItem(index);
            if (item == null) return;
            String candidateId = item.getId();
            String type = item.getType();
            if ("ONLINE".equalsIgnoreCase(type)) {
                Intent intent = new Intent(fragment.getActivity(), CandidateDetailsActivity.class);
                intent.putExtra("ext_key_candidate_id", candidateId);
                fragment.startActivity(intent);
            } else if ("ACCESSORY".equalsIgnoreCase(type)) {
                String[] splited = Validator.splitExtension(item.getFileName());
                StringBuffer newName = new StringBuffer(splited[1]);
                // The file identifier is split part 1, an underscore, the item id, then split part
                // 0; filterItems builds the same string to match download history, so both must
                // change together.
                newName.append("_").append(item.getId()).append(splited[0]);

                Intent intent = new Intent(fragment.getActivity(), AccessoryCandidateDetailsActivity.class);
                intent.putExtra("ext_key_candidate_id", candidateId);
                intent.putExtra("ext_key_candidate_name", item.getName());
                intent.putExtra("ext_key_candidate_phone", item.getMobilePhone());
                intent.putExtra("ext_key_file_name", item.getFileName());
                intent.putExtra("ext_key_file_identifier", newName.toString());
                intent.putExtra("ext_key_file_path", item.getFilePath());
                intent.putExtra("ext_key_file_status", item.getFileStatus());
                fragment.startActivity(intent);
            }
        }
    }
}
