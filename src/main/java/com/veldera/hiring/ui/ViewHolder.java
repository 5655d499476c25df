package com.veldera.hiring.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views; DismissOnClickListener hides and animates detailView.
 */
class ViewHolder {
    ViewHolder(AccountInfoAdapter adapter) {
        this.adapter = adapter;
    }

    final AccountInfoAdapter adapter;

    TextView statusView;
    TextView dateView;
    TextView countView;
    ImageView iconView;
    TextView nameView;
    TextView titleView;
    TextView detailView;
}
