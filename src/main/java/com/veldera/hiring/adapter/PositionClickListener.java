/*
 * Abstract callback that CandidateAdapter calls when a row's recommend control is tapped.
 */
package com.veldera.hiring.adapter;

import android.view.View;

/**
 * Called with the adapter position of the row whose control was tapped.
 */
public abstract class PositionClickListener {
    public abstract void onItemClick(int position, View v);
}
