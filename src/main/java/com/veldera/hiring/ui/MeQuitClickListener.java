/*
 * Logs the user out through UserSession when the quit button is tapped; this listener does nothing
 * else.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.network.UserSession;

class MeQuitClickListener implements View.OnClickListener {
    final MeFragment fragment;

    MeQuitClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UserSession.getInstance().logout();
    }
}
