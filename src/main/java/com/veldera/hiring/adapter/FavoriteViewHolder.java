/*
 * Holds the five text views and the logo image of one favorites row, bound to its FavoriteAdapter.
 */
package com.veldera.hiring.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
    final FavoriteAdapter adapter;
    TextView titleView;
    TextView addressView;
    TextView salaryView;
    TextView companyView;
    TextView dateView;
    ImageView logoView;

    FavoriteViewHolder(FavoriteAdapter adapter) {
        this.adapter = adapter;
    }
}
