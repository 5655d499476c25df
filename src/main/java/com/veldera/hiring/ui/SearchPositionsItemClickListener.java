/*
 * Opens PositionDetailsActivity with the id of the position tapped in the activity's list. Taps on
 * header rows, or on rows with no item, do nothing.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldera.hiring.beans.PositionsItem;

class SearchPositionsItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchPositionsActivity activity;

    SearchPositionsItemClickListener(SearchPositionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list's position counts header views, so subtracting them gives the adapter index.
        // With one header, list position 3 is item 2, and a tap on the header gives -1 and is
        // ignored.
        int index = position - activity.positionList.getHeaderViewsCount();
        if (index >= 0) {
            Intent intent = new Intent(activity, PositionDetailsActivity.class);
            PositionsItem item = (PositionsItem) activity.positionAdapter.getItem(index);
            if (item != null) {
                intent.putExtra("ext_key_position_id", item.getId());
                activity.startActivity(intent);
            }
        }
    }
}
