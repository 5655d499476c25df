/*
 * Switches the main content when a side-menu row is tapped. Positions 0 to 4 each create a new
 * fragment, in order: positions, candidates, accounts, me and favorites. The fragment receives its
 * position as an argument before MainActivity swaps it in. The menu is closed on every tap,
 * including taps on positions that have no fragment.
 */
package com.veldera.hiring.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击处理辅助类
 */
class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainMenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        MainTabFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new PositionsFragment();
                break;

            case 1:
                fragment = new CandidateListFragment();
                break;

            case 2:
                fragment = new AccountTabsFragment();
                break;

            case 3:
                fragment = new MeFragment();
                break;

            case 4:
                fragment = new FavoriteFragment();
                break;

            default:
                break;
        }

        if (fragment != null) {
            // The stored position lets the fragment highlight this menu row again when it resumes.
            fragment.setArgPosition(position);
            activity.replaceFragment(fragment);
        }
        activity.closeMenu();
    }
}
