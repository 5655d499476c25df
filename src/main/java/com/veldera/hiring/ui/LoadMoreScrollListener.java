/*
 * Loads the next page of AccountChildFragment's list once scrolling stops, more data is expected
 * and the last item is in view.
 */
package com.veldera.hiring.ui;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final AccountChildFragment fragment;

    LoadMoreScrollListener(AccountChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (fragment.hasMoreData()) {
                // 有可能更多数据
                int endPosition = fragment.listView.getLastVisiblePosition() -
                        fragment.listView.getHeaderViewsCount() - fragment.listView.getFooterViewsCount();
                // Example: with one header and one footer, a last visible position of 11 gives 11
                // - 1 - 1 = 9. With 10 items loaded, 9 >= 9, so page + 1 is requested.
                if (endPosition >= fragment.adapter.getCount() - 1) {
                    fragment.loadPage(fragment.page + 1);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
