/*
 * Opens the right detail screen for a tapped candidate row: online candidates by id, and
 * attachment candidates with their name, phone and file data.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.utils.Validator;

class CandidateListItemClickListener implements AdapterView.OnItemClickListener {
	final CandidateListFragment fragment;
	
	CandidateListItemClickListener(CandidateListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row gives a negative index and is ignored; the item is also checked for null
		// before use.
		position = position - fragment.listView.getHeaderViewsCount();
		if(position < 0) {
			return;
		}
		CandidateItem item = (CandidateItem) fragment.adapter.getItem(position);
		if (item == null) {
			return;
		}
		String candidateId = item.getId();
		String itemType = item.getType();
		if ("ONLINE".equalsIgnoreCase(itemType)) {
			Intent intent = new Intent(fragment.getActivity(), CandidateDetailsActivity.class);
			intent.putExtra("ext_key_candidate_id", candidateId);
			fragment.startActivity(intent);
		} else if ("ACCESSORY".equalsIgnoreCase(itemType)) {
			String fileName = item.getFileName();
			String[] nameExtension = Validator.splitExtension(fileName);
			StringBuffer fileNameBuf = new StringBuffer(nameExtension[1]);
			fileNameBuf.append("_").append(item.getId()).append(
					nameExtension[0]);
			Intent intent = new Intent(fragment.getActivity(), AccessoryCandidateDetailsActivity.class);
			intent.putExtra("ext_key_candidate_id", candidateId);
			intent.putExtra("ext_key_candidate_name", item.getName());
			intent.putExtra("ext_key_candidate_phone", item
					.getMobilePhone());
			intent.putExtra("ext_key_file_name", item.getFileName());
			intent.putExtra("ext_key_file_identifier", fileNameBuf.toString());
			intent.putExtra("ext_key_file_path", item.getFilePath());
			intent.putExtra("ext_key_file_status", item.getFileStatus());
			
			fragment.startActivity(intent);
		}
	}
}
