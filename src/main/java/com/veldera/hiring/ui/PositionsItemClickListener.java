/*
 * Opens PositionDetailsActivity for the tapped position and passes its id under
 * ext_key_position_id.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veldera.hiring.beans.PositionsItem;

/**
 * ListItem点击（跳转到详情页面）
 */
class PositionsItemClickListener implements AdapterView.OnItemClickListener {

    final PositionsFragment fragment;
    final ListView listView;
    final int tabIndex;

    PositionsItemClickListener(PositionsFragment fragment, ListView listView, int tabIndex) {
        this.fragment = fragment;
        this.listView = listView;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list position to an adapter position. Header and footer rows have no item
        // and are ignored.
        position = position - this.listView.getHeaderViewsCount();
        // Example: with one header, tapping list position 3 reads item 2 from this tab's adapter.
        // A null item opens nothing.
        PositionsItem item = (PositionsItem) this.fragment.adapters[tabIndex].getItem(position);
        if (item != null) {
            Intent it = new Intent(this.fragment.getActivity(), PositionDetailsActivity.class);
            it.putExtra("ext_key_position_id", item.getId());
            this.fragment.startActivity(it);
        }
    }
}
