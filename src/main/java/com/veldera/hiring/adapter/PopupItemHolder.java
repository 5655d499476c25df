/*
 * Holds the single label view of a popup row; PopupItemAdapter stores it as the row's tag.
 */
package com.veldera.hiring.adapter;

import android.widget.TextView;

public class PopupItemHolder {
    final PopupItemAdapter adapter;
    public TextView label;

    public PopupItemHolder(PopupItemAdapter adapter) {
        this.adapter = adapter;
    }
}
