/*
 * Makes the action bar's back view open or close the side menu of the hosting MainActivity.
 */
package com.veldera.hiring.ui;

import android.view.View;

class MainTabBackClickListener implements View.OnClickListener {

    final MainTabFragment fragment;

    MainTabBackClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mainActivity.toggleMenu();
    }
}
