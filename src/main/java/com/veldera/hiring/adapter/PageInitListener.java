/*
 * Lets callers set up each pager page view once it is inflated.
 */
package com.veldera.hiring.adapter;

import android.view.View;

public interface PageInitListener {
    void onPageInitialized(View view, int position);
}
