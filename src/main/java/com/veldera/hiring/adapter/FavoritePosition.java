/*
 * Holds a FavoriteItem together with the int position it was taken from; FavoriteDeleteCallback
 * reads both through its undo record to restore the item at that index.
 */
package com.veldera.hiring.adapter;

import com.veldera.hiring.beans.FavoriteItem;

class FavoritePosition {
    final FavoriteAdapter favoritesAdapter;
    FavoriteItem favoriteItem;
    int position;

    public FavoritePosition(FavoriteAdapter favoritesAdapter, int position, FavoriteItem favoriteItem) {
        this.favoritesAdapter = favoritesAdapter;
        this.position = position;
        this.favoriteItem = favoriteItem;
    }

    public int getPosition() {
        return this.position;
    }

    public FavoriteItem getFavoriteItem() {
        return this.favoriteItem;
    }
}
