/*
 * When run, opens PositionDetailsActivity for the favorite at a fixed list index, passing that
 * item's id under the extra key ext_key_position_id.
 */
package com.veldera.hiring.adapter;

import android.content.Intent;

import com.veldera.hiring.beans.FavoriteItem;
import com.veldera.hiring.ui.PositionDetailsActivity;

class OpenDetailsAction implements Runnable {
    final int position;
    final FavoriteAdapter favoritesAdapter;

    OpenDetailsAction(FavoriteAdapter favoritesAdapter, int position) {
        this.favoritesAdapter = favoritesAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        Intent intent = new Intent(favoritesAdapter.context.getApplicationContext(), PositionDetailsActivity.class);
        // The position is captured at construction, so this reads whatever item sits at that index
        // when run() executes.
        intent.putExtra("ext_key_position_id", ((FavoriteItem) favoritesAdapter.getItem(this.position)).getId());
        favoritesAdapter.context.startActivity(intent);
    }
}
