/*
 * Groups one row's views with the AccountInfoAdapter it was created for; the view fields stay null
 * until assigned.
 */
package com.veldera.hiring.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views; DismissOnClickListener hides and animates remarkView.
 */
class ViewHolder {
    ViewHolder(AccountInfoAdapter adapter) {
        this.adapter = adapter;
    }

    final AccountInfoAdapter adapter;

    TextView amountView;
    TextView payDateView;
    TextView billTypeView;
    ImageView iconView;
    TextView validPeriodView;
    TextView candidateNameView;
    TextView remarkView;
}
