/*
 * Holds the six text views of one positions row; PositionsAdapter stores it as the row tag and
 * refills it per item.
 */
package com.veldera.hiring.adapter;

import android.widget.TextView;

class PositionViewHolder {
    final PositionsAdapter adapter;
    TextView titleView;
    TextView addressView;
    TextView salaryView;
    TextView companyView;
    TextView dateView;
    TextView commissionView;

    PositionViewHolder(PositionsAdapter adapter) {
        this.adapter = adapter;
    }
}
