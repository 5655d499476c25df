/*
 * Starts a new search from the typed text when Enter or the search key is released.
 */
package com.veldera.hiring.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * 搜索候选人输入
 */
class SearchKeyListener implements View.OnKeyListener {
    final SearchCandidatesActivity activity;

    SearchKeyListener(SearchCandidatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_SEARCH:
                // Both the down and up events are consumed, but only the up event searches, so one
                // key press runs one search; other keys return false and pass through.
                switch (keyEvent.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        break;
                    case KeyEvent.ACTION_UP:
                        activity.keyword = activity.searchInput.getText().toString();
                        // A new keyword restarts at page 1 with hasMore cleared before loading.
                        activity.pageIndex = 1;
                        activity.hasMore = false;
                        activity.loadCandidates();//搜索
                        break;
                }
                consumed = true;
        }
        return consumed;
    }
}
