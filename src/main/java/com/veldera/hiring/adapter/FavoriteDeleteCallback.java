/*
 * Handles the server reply to a favorite deletion for a FavoriteAdapter, reading and writing that
 * adapter's favorites, undoRecord, count and context fields directly. A successful reply drops the
 * saved undo record. A failure puts the saved item back into the list and shows a toast.
 */
package com.veldera.hiring.adapter;

import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;

class FavoriteDeleteCallback implements ResultListener<BaseResp> {
    final FavoriteAdapter favoritesAdapter;

    FavoriteDeleteCallback(FavoriteAdapter favoritesAdapter) {
        this.favoritesAdapter = favoritesAdapter;
    }

    @Override
    public void onResult(BaseResp data) {
        if (data != null && data.isSuccess()) {
            // Cleared only on success, so the failure path still finds the item and index it
            // needs.
            this.favoritesAdapter.undoRecord = null;
        }
    }

    @Override
    public void onFailure(int error, int status) {
        // Deletion failed: put the removed item back at its old position
        this.favoritesAdapter.favorites.add(this.favoritesAdapter.undoRecord.getPosition(), this.favoritesAdapter.undoRecord.getFavoriteItem());
        // Recomputed after the insert so the cached count includes the restored item.
        this.favoritesAdapter.count = this.favoritesAdapter.favorites == null ? 0 : this.favoritesAdapter.favorites.size();
        this.favoritesAdapter.notifyDataSetChanged();
        Toast.makeText(this.favoritesAdapter.context, R.string.favorite_delete_fail, Toast.LENGTH_SHORT).show();
    }
}
